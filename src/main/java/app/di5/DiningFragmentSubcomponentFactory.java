/*
 * Creates a dining fragment subcomponent for a fragment key, passing the held components and a new
 * ApiServiceProvider each time.
 */
package app.di5;

import com.branelor.media.dining.ui.DiningFragment;

import dagger.android.AndroidInjector;
import network.ApiServiceProvider;

public final class DiningFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final ActivityComponent parentComponent;

    public DiningFragmentSubcomponentFactory(final AppComponent component, final ActivityComponent parentComponent) {
        this.component = component;
        this.parentComponent = parentComponent;

    }

    @Override
    public final AndroidInjector create(Object key) {
        DiningFragment diningFragment = (DiningFragment) key;
        // Throws NullPointerException on a null key, so a null fragment never reaches the
        // subcomponent constructor.
        diningFragment.getClass();
        return new DiningFragmentSubcomponent(component, parentComponent, new ApiServiceProvider());

    }

}
