/*
 * Creates a NewsSubcomponentImpl per create call from the stored components and a new BooleanUtils
 * instance, which the impl passes into its news API binding.
 */
package app.di5;

import util.BooleanUtils;
import dagger.android.AndroidInjector;

public final class NewsSubcomponentFactory implements AndroidInjector.Factory {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public NewsSubcomponentFactory(
        AppComponent appComponent,
        ActivityComponent activityComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object memberOnly) {
        // Only the null check uses the argument; it is not forwarded.
        if (memberOnly == null) {
            throw new NullPointerException();
        }
        return
            new NewsSubcomponentImpl(appComponent, activityComponent, new BooleanUtils());
    };
}
