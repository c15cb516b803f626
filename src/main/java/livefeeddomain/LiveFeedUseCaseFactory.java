/*
 * Wraps the remote source from its provider in a new paging source factory on every get.
 */
package livefeeddomain;

import app.data.paging.PagedDataSourceFactory;
import data.threads.ThreadsRemoteSource;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the live feed's paging source factory (index 0) from its remote source. */
public final class LiveFeedUseCaseFactory implements Factory<PagedDataSourceFactory> {
    private final int index;
    private final Provider<?> repository;

    /**
     * Takes index before the provider, the reverse of the order in LiveFeedRepositoryFactory.
     */
    public LiveFeedUseCaseFactory(int index, Provider<?> repository) {
        this.index = index;
        this.repository = repository;
    }

    @Override
    public PagedDataSourceFactory get() {
        return new PagedDataSourceFactory((ThreadsRemoteSource) repository.get());
    }
}
