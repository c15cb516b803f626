/*
 * Every get call creates a new DocumentPickerSubcomponentFactory from the activity component's
 * appComponent and activityHandle, both read when get runs rather than stored here.
 */
package app.di5;

import provider.Provider;

public final class DocumentPickerFactoryProvider implements Provider<Object> {

    public final ActivityComponent activityComponent;

    public DocumentPickerFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return
            new DocumentPickerSubcomponentFactory(activityComponent.appComponent, activityComponent.activityHandle);
    }
}
