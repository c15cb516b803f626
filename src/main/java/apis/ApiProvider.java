package apis;

import app.behaviors.BehaviorApi;
import app.network.impl.RemoteClassDataSource;
import app.pages.repository.PagesRepository;
import bc.PagesApi;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Wraps an API in its data source, chosen by id: 1 the pages repository, 2 the rooms data source. */
public final class ApiProvider implements Factory<Object> {
    private final int id;
    private final Provider<?> apiProvider;

    public ApiProvider(int id, Provider<?> apiProvider) {
        this.id = id;
        this.apiProvider = apiProvider;
    }

    @Override
    public Object get() {
        if (id == 1) {
            // For id 1 the provider must yield a PagesApi, or the cast throws.
            return new PagesRepository((PagesApi) apiProvider.get());
        }
        // Every id but 1 lands here and needs a BehaviorApi. Each call builds a new wrapper.
        return new RemoteClassDataSource((BehaviorApi) apiProvider.get());
    }
}
