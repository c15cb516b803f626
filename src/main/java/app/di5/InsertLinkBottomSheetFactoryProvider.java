/*
 * Each get call yields a new InsertLinkBottomSheetSubcomponentFactory from the activity
 * component's appComponent and activityHandle, both read at call time; no instance is reused.
 */
package app.di5;

import provider.Provider;

public final class InsertLinkBottomSheetFactoryProvider implements Provider<Object> {

    public final ActivityComponent activityComponent;

    public InsertLinkBottomSheetFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return
            new InsertLinkBottomSheetSubcomponentFactory(activityComponent.appComponent, activityComponent.activityHandle);
    }
}
