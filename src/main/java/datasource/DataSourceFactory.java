/*
 * Builds one data source dependency, chosen by the index fixed at construction. With index 2, each
 * get call makes a new AssetRepository from fresh values of the API and mapper providers, cast to
 * EventsApi and AssetMapper.
 */
package datasource;

import app.events.api.EventsApi;
import assetdomain.AssetMapper;
import assets.AssetRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Index-selected data source dependency: 2 builds the events asset repository (API + mapper). */
public final class DataSourceFactory implements Factory<Object> {
    private final Provider<?> apiProvider;
    private final Provider<?> mapperProvider;
    private final int index;

    public DataSourceFactory(Provider<?> apiProvider, Provider<?> mapperProvider, int index) {
        this.apiProvider = apiProvider;
        this.mapperProvider = mapperProvider;
        this.index = index;
    }

    @Override
    public Object get() {
        switch (index) {
            case 2:
                return new AssetRepository((EventsApi) apiProvider.get(), (AssetMapper) mapperProvider.get());
            default:
                // Any other index fails on every get; index 5, for example, throws with the
                // message "DataSourceFactory index 5".
                throw new IllegalArgumentException("DataSourceFactory index " + index);
        }
    }
}
