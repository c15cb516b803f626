package newstransform;

import com.branelor.media.news.ui.mapper.NewsMapper;
import dagger.internal.Factory;

/** Provides the news list's mapper, handed to the news paging source factory. */
public final class NewsTransformerFactory implements Factory<NewsMapper> {
    @Override
    public NewsMapper get() {
        // Every call builds a new NewsMapper; only the factory itself is shared through
        // InstanceHolder.
        return new NewsMapper();
    }

    public static final class InstanceHolder {
        public static final NewsTransformerFactory INSTANCE = new NewsTransformerFactory();
    }
}
