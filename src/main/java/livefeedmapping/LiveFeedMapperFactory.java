package livefeedmapping;

import app.base.EmptyAppSpec;

import dagger.internal.Factory;

/** Provides the live feed's page spec, a new one per call. */
public final class LiveFeedMapperFactory implements Factory<EmptyAppSpec> {
    @Override
    public EmptyAppSpec get() {
        // Not shared: each call returns a fresh spec.
        return new EmptyAppSpec();
    }

    /**
     * The factory itself holds no state and is shared.
     */
    public static final class InstanceHolder {
        public static final LiveFeedMapperFactory INSTANCE = new LiveFeedMapperFactory();
    }
}
