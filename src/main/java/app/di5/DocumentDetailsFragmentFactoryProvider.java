/*
 * Returns a fresh DocumentDetailsFragmentSubcomponentFactory on every get call, built from the
 * activity component's appComponent and activityHandle as read at that moment, not at
 * construction.
 */
package app.di5;

import provider.Provider;

public final class DocumentDetailsFragmentFactoryProvider implements Provider<Object> {

    public final ActivityComponent activityComponent;

    public DocumentDetailsFragmentFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return
            new DocumentDetailsFragmentSubcomponentFactory(activityComponent.appComponent, activityComponent.activityHandle);
    }
}
