/*
 * Each get() creates a new ProfileSubcomponentFactory from the activity component's appComponent
 * and activityScope, so callers never receive a shared factory instance.
 */
package app.di5;

import provider.ProviderHolder;

public final class ProfileStateProvider implements ProviderHolder<Object> {
    public final ActivityComponent activityComponent;

    public ProfileStateProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override 
    public final Object get() {
        return new ProfileSubcomponentFactory(activityComponent.appComponent, activityComponent.activityScope);
    }
}
