package progress;

import app.legacy.base.AppLegacyBase;
import dagger.internal.Factory;

/** Provides the legacy mapper scope the athletics scores repository pairs with its API. */
public final class LegacyBaseModule_ProvideProgressHandlerFactory implements Factory<AppLegacyBase> {
    @Override
    public AppLegacyBase get() {
        // Each call returns a new AppLegacyBase; callers share no instance.
        return new AppLegacyBase();
    }

    /**
     * Holds the single factory, created when the holder class is first used.
     */
    public static final class Holder {
        public static final LegacyBaseModule_ProvideProgressHandlerFactory INSTANCE = new LegacyBaseModule_ProvideProgressHandlerFactory();
    }
}
