/*
 * Dagger factory whose single source provider holds a stream API for index 1 and a stream
 * repository for any other index. Every index other than 1 builds a streams data source factory,
 * asking FeedModule for the attachment list mapper on each get().
 */
package remote;

import app.streams.data.StreamRepository;
import app.streams.pagination.StreamsDataSourceFactory;
import classroom.stream.StreamApi;
import feed.FeedModule;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Index-selected stream binding: 1 the stream repository (source: the StreamApi), 2 the streams data source factory (source: the repository). */
public final class ServiceFactory implements Factory<Object> {
    private final Provider<?> source;
    private final FeedModule module;
    private final int index;

    public ServiceFactory(Provider<?> source, FeedModule module, int index) {
        this.source = source;
        this.module = module;
        this.index = index;
    }

    @Override
    public Object get() {
        if (index == 1) {
            return new StreamRepository((StreamApi) source.get());
        }
        // There is no index check here. Every value except 1, not only 2, reaches this branch, so
        // the source must then hold a StreamRepository.
        return new StreamsDataSourceFactory((StreamRepository) source.get(), module.provideAttachmentListMapper());
    }
}
