/*
 * Each get call returns a new DiningFragmentSubcomponentFactory, reading the activity component's
 * appComponent and activityHandle fields at call time rather than at construction.
 */
package app.di5;

import provider.Provider;

public final class DiningFragmentFactoryProvider implements Provider<Object> {

    public final ActivityComponent activityComponent;

    public DiningFragmentFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return
            new DiningFragmentSubcomponentFactory(activityComponent.appComponent, activityComponent.activityHandle);
    }
}
