package config;

import javax.inject.Provider;

/** Makes a new AppConfig on every call; the component caches the one it hands out. */
public final class AppConfigFactory implements Provider<AppConfig> {

    @Override
    public AppConfig get() {
        return new AppConfig();
    }

    /**
     * Shared instance; the factory keeps no state, so one is enough.
     */
    public static final class InstanceHolder {
        public static final AppConfigFactory INSTANCE = new AppConfigFactory();
    }
}
