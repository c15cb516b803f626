/*
 * Builds a StudentOverviewSubcomponentImpl per create call from the stored app and activity
 * components and a freshly created Pagination, so each injector gets its own.
 */
package app.di5;

import dagger.android.AndroidInjector;
import paging.Pagination;

public final class StudentOverviewSubcomponentFactory implements AndroidInjector.Factory {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public StudentOverviewSubcomponentFactory(
        AppComponent appComponent,
        ActivityComponent activityComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object memberOnly) {
        // The argument is only checked for null; the injector is built without it.
        if (memberOnly == null) {
            throw new NullPointerException();
        }
        return
            new StudentOverviewSubcomponentImpl(appComponent, activityComponent, new Pagination());
    };
}
