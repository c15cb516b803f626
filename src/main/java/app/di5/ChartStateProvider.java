/*
 * Supplies a new ChartSubcomponentFactory on every get(), built from the activity component's
 * appComponent and activityScope; nothing is cached between calls.
 */
package app.di5;

import provider.ProviderHolder;

public final class ChartStateProvider implements ProviderHolder<Object> {
    public final ActivityComponent activityComponent;

    public ChartStateProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override 
    public final Object get() {
        return new ChartSubcomponentFactory(activityComponent.appComponent, activityComponent.activityScope);
    }
}
