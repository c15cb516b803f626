/*
 * Builds a new live feed remote source on every get from the API and the page spec that its
 * providers supply.
 */
package livefeeddata;

import app.base.EmptyAppSpec;
import app.jallevel.api.JalleVelApi;
import data.threads.ThreadsRemoteSource;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the live feed's remote source (index 0) from its API and page spec. */
public final class LiveFeedRepositoryFactory implements Factory<ThreadsRemoteSource> {
    private final Provider<?> api;
    /**
     * Supplies the EmptyAppSpec page spec that is passed along with the API.
     */
    private final Provider<?> mapper;
    private final int index;

    public LiveFeedRepositoryFactory(Provider<?> api, Provider<?> mapper, int index) {
        this.api = api;
        this.mapper = mapper;
        this.index = index;
    }

    @Override
    public ThreadsRemoteSource get() {
        return new ThreadsRemoteSource((JalleVelApi) api.get(), (EmptyAppSpec) mapper.get());
    }
}
