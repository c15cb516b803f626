/*
 * Every get call returns a new SubmissionHistoryFragmentSubcomponentFactory built from the
 * activity component's appComponent and activityHandle, both read at that moment; no factory is
 * kept between calls.
 */
package app.di5;

import provider.Provider;

public final class SubmissionHistoryFragmentFactoryProvider implements Provider<Object> {

    public final ActivityComponent activityComponent;

    public SubmissionHistoryFragmentFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return
            new SubmissionHistoryFragmentSubcomponentFactory(activityComponent.appComponent, activityComponent.activityHandle);
    }
}
