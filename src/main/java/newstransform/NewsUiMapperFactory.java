package newstransform;

import dagger.internal.Factory;
import mappers.NewsUiMapper;

/** Provides the news screen's UI mapper, handed to the news view model. */
public final class NewsUiMapperFactory implements Factory<NewsUiMapper> {
    @Override
    public NewsUiMapper get() {
        // Every call builds a new NewsUiMapper; only the factory itself is shared through
        // InstanceHolder.
        return new NewsUiMapper();
    }

    public static final class InstanceHolder {
        public static final NewsUiMapperFactory INSTANCE = new NewsUiMapperFactory();
    }
}
