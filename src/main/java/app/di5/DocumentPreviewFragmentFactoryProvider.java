/*
 * Supplies a new DocumentPreviewFragmentSubcomponentFactory per get call, passing the activity
 * component's appComponent and activityHandle as they stand when get runs; nothing is cached here.
 */
package app.di5;

import provider.Provider;

public final class DocumentPreviewFragmentFactoryProvider implements Provider<Object> {

    public final ActivityComponent activityComponent;

    public DocumentPreviewFragmentFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return
            new DocumentPreviewFragmentSubcomponentFactory(activityComponent.appComponent, activityComponent.activityHandle);
    }
}
