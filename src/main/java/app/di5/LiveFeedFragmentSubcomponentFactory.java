/*
 * Creates a live feed fragment subcomponent for a fragment key, handing each one a new
 * ServiceModule together with the held components.
 */
package app.di5;

import com.branelor.app.live_feed.ui.LiveFeedFragment;

import dagger.android.AndroidInjector;
import servicemodule.ServiceModule;

public final class LiveFeedFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final ActivityComponent parentComponent;

    public LiveFeedFragmentSubcomponentFactory(final AppComponent component, final ActivityComponent parentComponent) {
        this.component = component;
        this.parentComponent = parentComponent;

    }

    @Override
    public final AndroidInjector create(Object key) {
        LiveFeedFragment liveFeedFragment = (LiveFeedFragment) key;
        // getClass() rejects a null key with NullPointerException before construction.
        liveFeedFragment.getClass();

        return new LiveFeedFragmentSubcomponent(this.component, this.parentComponent, new ServiceModule());
    }
}
