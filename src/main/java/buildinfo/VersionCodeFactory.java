/*
 * Provides an Integer for injection: each get asks the configuration provider for the current app
 * configuration and returns its school client id.
 */
package buildinfo;

import config.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/** The school client id of the app configuration. */
public final class VersionCodeFactory implements Factory<Integer> {
    private final Object module;
    private final Provider<AppConfig> appConfigProvider;

    public VersionCodeFactory(Object module, Provider<AppConfig> appConfigProvider) {
        this.module = module;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public Integer get() {
        return appConfigProvider.get().getSchoolClientId();
    }
}
