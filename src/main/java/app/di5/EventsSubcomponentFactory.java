/*
 * Creates an EventsSubcomponentImpl from the stored components and a new androidx.lifecycle.q_2
 * instance per create call; the impl uses that instance to build its events API binding.
 */
package app.di5;

import dagger.android.AndroidInjector;

public final class EventsSubcomponentFactory implements AndroidInjector.Factory {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public EventsSubcomponentFactory(
        AppComponent appComponent,
        ActivityComponent activityComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object memberOnly) {
        // The argument is null-checked and not forwarded.
        if (memberOnly == null) {
            throw new NullPointerException();
        }
        return
            new EventsSubcomponentImpl(appComponent, activityComponent, new androidx.lifecycle.q_2());
    };
}
