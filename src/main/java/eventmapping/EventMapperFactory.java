package eventmapping;

import assetdomain.AssetMapper;
import dagger.internal.Factory;

/** Provides the mapper of the events API's assets. */
public final class EventMapperFactory implements Factory<AssetMapper> {
    @Override
    public AssetMapper get() {
        // A new mapper is made on every get(), while the factory itself is shared through
        // InstanceHolder.
        return new AssetMapper();
    }

    public static final class InstanceHolder {
        public static final EventMapperFactory INSTANCE = new EventMapperFactory();
    }
}
