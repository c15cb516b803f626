/*
 * Each get call builds a new CombinedFeedFragmentSubcomponentFactory from the activity component's
 * appComponent and activityHandle, reading both fields at call time rather than at construction.
 */
package app.di5;

import provider.Provider;

public final class CombinedFeedFragmentFactoryProvider implements Provider<Object> {

    public final ActivityComponent activityComponent;

    public CombinedFeedFragmentFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return
            new CombinedFeedFragmentSubcomponentFactory(activityComponent.appComponent, activityComponent.activityHandle);
    }
}
