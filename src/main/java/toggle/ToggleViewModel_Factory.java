package toggle;

import app.ui.ToggleViewModel;

import dagger.internal.Factory;

/** Makes the toggle view model shared by the main screens. */
public final class ToggleViewModel_Factory implements Factory<ToggleViewModel> {

    @Override
    public ToggleViewModel get() {
        // This takes no dependencies and makes a new view model on each call. Only the factory
        // instance is shared.
        return new ToggleViewModel();
    }

    public static final class InstanceHolder {
        public static final ToggleViewModel_Factory INSTANCE = new ToggleViewModel_Factory();
    }
}
