package mapping;

import app.model.ItemFactory;
import dagger.internal.Factory;

/** Provides the item factory the list screens' view models map filter items with. */
public final class ModelMapper_Factory implements Factory<ItemFactory> {
    @Override
    public ItemFactory get() {
        // Every call returns the same ItemFactory.INSTANCE; no new factory is built.
        return ItemFactory.INSTANCE;
    }

    public static final class Holder {
        public static final ModelMapper_Factory INSTANCE = new ModelMapper_Factory();
    }
}
