/*
 * Builds a BehaviorActivityLogSubcomponentImpl from the stored app and activity components plus a
 * Pagination created new on every create call, so no two injectors share one.
 */
package app.di5;

import dagger.android.AndroidInjector;
import paging.Pagination;

public final class BehaviorActivityLogSubcomponentFactory implements AndroidInjector.Factory {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public BehaviorActivityLogSubcomponentFactory(
        AppComponent appComponent,
        ActivityComponent activityComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object memberOnly) {
        // The passed instance is only null-checked; it is not handed to the injector.
        if (memberOnly == null) {
            throw new NullPointerException();
        }
        return
            new BehaviorActivityLogSubcomponentImpl(appComponent, activityComponent, new Pagination());
    };
}
