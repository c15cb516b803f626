/*
 * Builds an AttachmentsSubcomponentImpl around the app and activity components given at
 * construction; every create call yields a new one.
 */
package app.di5;

import dagger.android.AndroidInjector;

public final class AttachmentsSubcomponentFactory implements AndroidInjector.Factory {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public AttachmentsSubcomponentFactory(
        AppComponent appComponent,
        ActivityComponent activityComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object memberOnly) {
        // The instance is only null-checked; it is not passed on to the injector.
        if (memberOnly == null) {
            throw new NullPointerException();
        }
        return new AttachmentsSubcomponentImpl(appComponent, activityComponent);
    };
}
