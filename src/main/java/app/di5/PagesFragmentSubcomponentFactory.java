/*
 * After checking that the seed is a non-null PagesFragment, returns a new
 * PagesFragmentSubcomponent with the stored app and activity components.
 */
package app.di5;

import com.branelor.media.pages.ui.PagesFragment;
import dagger.android.AndroidInjector;

public final class PagesFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public PagesFragmentSubcomponentFactory(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override 
    public final AndroidInjector create(Object seedInstance) {
        // Null check on the seed instance
        ((PagesFragment) seedInstance).getClass();
        // A new f_2 is made on each call and becomes that subcomponent's pagesMapper.
        return new PagesFragmentSubcomponent(appComponent, activityComponent, new com.google.gson.internal.f_2());
    }
}
