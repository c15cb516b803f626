package netbindings;

import dagger.internal.Factory;
import settings.SettingsStore;

/** Makes the sections request interceptor of the backend client. */
public final class SettingsStoreFactory implements Factory<SettingsStore> {
    private final Object module;

    public SettingsStoreFactory(Object module) {
        this.module = module;
    }

    @Override
    public SettingsStore get() {
        // Builds a new SettingsStore on every call; this factory keeps none.
        return new SettingsStore();
    }
}
