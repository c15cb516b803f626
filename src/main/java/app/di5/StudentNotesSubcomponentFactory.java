/*
 * Creates a StudentNotesSubcomponentImpl from the stored app and activity components and a
 * Pagination made new on each create call, so injectors never share one.
 */
package app.di5;

import dagger.android.AndroidInjector;
import paging.Pagination;

public final class StudentNotesSubcomponentFactory implements AndroidInjector.Factory {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public StudentNotesSubcomponentFactory(
        AppComponent appComponent,
        ActivityComponent activityComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object memberOnly) {
        // Only null is rejected; the argument is not passed to the injector.
        if (memberOnly == null) {
            throw new NullPointerException();
        }
        return
            new StudentNotesSubcomponentImpl(appComponent, activityComponent, new Pagination());
    };
}
