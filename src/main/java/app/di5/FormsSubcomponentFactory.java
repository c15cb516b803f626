/*
 * Returns a new FormsFragmentSubcomponent per create call, built from the stored app and activity
 * components and a freshly made androidx.lifecycle.q_2 instance.
 */
package app.di5;

import dagger.android.AndroidInjector;

public final class FormsSubcomponentFactory implements AndroidInjector.Factory {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public FormsSubcomponentFactory(
        AppComponent appComponent,
        ActivityComponent activityComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object memberOnly) {
        // The argument is null-checked but not passed to the injector.
        if (memberOnly == null) {
            throw new NullPointerException();
        }
        return
            new FormsFragmentSubcomponent(appComponent, activityComponent, new androidx.lifecycle.q_2());
    };
}
