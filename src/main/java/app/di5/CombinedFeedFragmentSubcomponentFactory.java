/*
 * Creates a combined feed subcomponent for a fragment key, giving each one a new SharedModule(0),
 * so no module instance is shared between subcomponents.
 */
package app.di5;

import com.branelor.app.home.combined.ui.CombinedFeedFragment;

import dagger.android.AndroidInjector;
import support.SharedModule;

public final class CombinedFeedFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final ActivityComponent parentComponent;

    public CombinedFeedFragmentSubcomponentFactory(final AppComponent component, final ActivityComponent parentComponent) {
        this.component = component;
        this.parentComponent = parentComponent;

    }

    @Override
    public final AndroidInjector create(Object key) {
        CombinedFeedFragment combinedFeedFragment = (CombinedFeedFragment) key;
        // getClass() throws NullPointerException on a null key, so null is rejected before any
        // subcomponent is built.
        combinedFeedFragment.getClass();

        return new CombinedFeedFragmentSubcomponent(component, parentComponent, new SharedModule(0));
    }
}
