/*
 * Returns a new NotificationsFragmentSubcomponent on each create call, built from the stored app
 * and activity components and a newly made androidx.lifecycle.q_2 instance.
 */
package app.di5;

import dagger.android.AndroidInjector;

public final class NotificationsSubcomponentFactory implements AndroidInjector.Factory {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public NotificationsSubcomponentFactory(
        AppComponent appComponent,
        ActivityComponent activityComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object memberOnly) {
        if (memberOnly == null) {
            // Only a null argument is rejected; the injector is built without it.
            throw new NullPointerException();
        }
        return
            new NotificationsFragmentSubcomponent(appComponent, activityComponent, new androidx.lifecycle.q_2());
    };
}
