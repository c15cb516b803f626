package parsers;

import app.news.mapping.NewsMapper;
import dagger.internal.Factory;

/** Provides the mapper the staff directory is read with (the directory repository's mapper type). */
public final class StaffModule_ProvideStaffParserFactory implements Factory<NewsMapper> {
    @Override
    public NewsMapper get() {
        // Each call returns a new NewsMapper; callers share no instance.
        return new NewsMapper();
    }

    /**
     * Holds the single factory, created when the holder class is first used.
     */
    public static final class Holder {
        public static final StaffModule_ProvideStaffParserFactory INSTANCE = new StaffModule_ProvideStaffParserFactory();
    }
}
