package legacy;

import app.legacy.shim.AppLegacyShim;
import dagger.internal.Factory;

/** Provides the legacy mapper the news services pair with the articles API. */
public final class LegacyMapperFactory implements Factory<AppLegacyShim> {
    @Override
    public AppLegacyShim get() {
        // A new mapper on every call; callers never share one.
        return new AppLegacyShim();
    }

    /**
     * Holds no state, so one factory is shared.
     */
    public static final class InstanceHolder {
        public static final LegacyMapperFactory INSTANCE = new LegacyMapperFactory();
    }
}
