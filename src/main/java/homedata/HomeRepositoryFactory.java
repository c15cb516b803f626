/*
 * Pairs the home API with its result mapper in a new CloudDependencies on every get.
 */
package homedata;

import app.api.HomeApi;
import app.cloud.CloudDependencies;
import app.mapping.ResultMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the home feed's dependencies (index 0): the home API and its response mapper. */
public final class HomeRepositoryFactory implements Factory<CloudDependencies> {
    private final Provider<?> api;
    private final Provider<?> mapper;
    private final int index;

    public HomeRepositoryFactory(Provider<?> api, Provider<?> mapper, int index) {
        this.api = api;
        this.mapper = mapper;
        this.index = index;
    }

    @Override
    public CloudDependencies get() {
        // Both provider values are cast, so a provider of another type throws ClassCastException
        // here.
        return new CloudDependencies((HomeApi) api.get(), (ResultMapper) mapper.get());
    }
}
