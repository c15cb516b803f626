/*
 * Supplies a new forms list fragment subcomponent factory for its activity component and that
 * component's application component.
 */
package app.di5;

import provider.ProviderHolder;

public final class ViewModelStoreProvider implements ProviderHolder<Object> {
    public final ActivityComponent activityComponent;

    public ViewModelStoreProvider(final ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        // A new factory on every get; no instance is kept.
        return new app.di5.FormsV2ListFragmentSubcomponentFactory(activityComponent.appComponent, activityComponent);
    }

}
