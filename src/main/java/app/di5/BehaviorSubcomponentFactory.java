/*
 * Creates a BehaviorFragmentSubcomponent from the stored app and activity components and a
 * Pagination made new for each create call.
 */
package app.di5;

import dagger.android.AndroidInjector;
import paging.Pagination;

public final class BehaviorSubcomponentFactory implements AndroidInjector.Factory {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public BehaviorSubcomponentFactory(
        AppComponent appComponent,
        ActivityComponent activityComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object memberOnly) {
        // Only the null check touches the argument; the created injector does not receive it.
        if (memberOnly == null) {
            throw new NullPointerException();
        }
        return
            new BehaviorFragmentSubcomponent(appComponent, activityComponent, new Pagination());
    };
}
