package combinedfeedmapping;

import app.model.ItemFactory;

import dagger.internal.Factory;

/** Provides the combined feed's item mapper (a Kotlin object). */
public final class CombinedFeedMapperFactory implements Factory<ItemFactory> {
    @Override
    public ItemFactory get() {
        // Always the same object instance, so every consumer shares one mapper.
        return ItemFactory.INSTANCE;
    }

    public static final class InstanceHolder {
        /**
         * One stateless factory shared by all users.
         */
        public static final CombinedFeedMapperFactory INSTANCE = new CombinedFeedMapperFactory();
    }
}
