/*
 * Creates a new MessagesThreadAttachmentsFragmentSubcomponentFactory on every get call, passing
 * the activity component's appComponent and activityHandle as read at that moment; nothing is
 * cached between calls.
 */
package app.di5;

import provider.Provider;

public final class MessagesThreadAttachmentsFragmentFactoryProvider implements Provider<Object> {

    public final ActivityComponent activityComponent;

    public MessagesThreadAttachmentsFragmentFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        return
            new MessagesThreadAttachmentsFragmentSubcomponentFactory(activityComponent.appComponent, activityComponent.activityHandle);
    }
}
