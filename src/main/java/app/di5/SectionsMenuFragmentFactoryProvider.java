/*
 * Each get call creates a new SectionsMenuFragmentSubcomponentFactory from the activity
 * component's appComponent and activityHandle, reading both fields when get runs, not at
 * construction.
 */
package app.di5;

import provider.Provider;

public final class SectionsMenuFragmentFactoryProvider implements Provider<Object> {

    public final ActivityComponent activityComponent;

    public SectionsMenuFragmentFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return
            new SectionsMenuFragmentSubcomponentFactory(activityComponent.appComponent, activityComponent.activityHandle);
    }
}
