/*
 * Checks that the seed is a non-null FormsV2ListFragment, then returns a new list subcomponent
 * built from the stored app and activity components.
 */
package app.di5;

import com.branelor.media.forms_v2.ui.FormsV2ListFragment;
import dagger.android.AndroidInjector;
import util.MapBuilder;

public final class FormsV2ListFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public FormsV2ListFragmentSubcomponentFactory(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override 
    public final AndroidInjector create(Object seedInstance) {
        // Null check on the seed instance
        ((FormsV2ListFragment) seedInstance).getClass();
        // Each subcomponent gets its own MapBuilder, which feeds its FormsApi provider; the seed
        // fragment is not passed on.
        return new FormsV2ListFragmentSubcomponent(appComponent, activityComponent, new MapBuilder(0));
    }
}
