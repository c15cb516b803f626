/*
 * Creates a MessagesThreadMembersSubcomponentImpl from the app and activity components stored at
 * construction; each create call yields a separate injector with its own bindings.
 */
package app.di5;

import dagger.android.AndroidInjector;

public final class MessagesThreadMembersSubcomponentFactory implements AndroidInjector.Factory {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public MessagesThreadMembersSubcomponentFactory(
        AppComponent appComponent,
        ActivityComponent activityComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object memberOnly) {
        // The argument only passes a null check; it is not forwarded.
        if (memberOnly == null) {
            throw new NullPointerException();
        }
        return new MessagesThreadMembersSubcomponentImpl(appComponent, activityComponent);
    };
}
