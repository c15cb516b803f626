package feedmapping;

import app.model.ItemFactory;

import dagger.internal.Factory;

/** Provides the live feed's item mapper (a Kotlin object). */
public final class FeedMapperFactory implements Factory<ItemFactory> {
    @Override
    public ItemFactory get() {
        // Always returns the same Kotlin object, so nothing is built per call.
        return ItemFactory.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final FeedMapperFactory INSTANCE = new FeedMapperFactory();
    }
}
