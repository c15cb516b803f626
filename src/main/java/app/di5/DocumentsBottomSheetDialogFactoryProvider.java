/*
 * Builds a new DocumentsBottomSheetDialogSubcomponentFactory on each get call from the activity
 * component's appComponent and activityHandle, read at call time; this provider keeps no instance
 * of its own.
 */
package app.di5;

import provider.Provider;

public final class DocumentsBottomSheetDialogFactoryProvider implements Provider<Object> {

    public final ActivityComponent activityComponent;

    public DocumentsBottomSheetDialogFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return
            new DocumentsBottomSheetDialogSubcomponentFactory(activityComponent.appComponent, activityComponent.activityHandle);
    }
}
