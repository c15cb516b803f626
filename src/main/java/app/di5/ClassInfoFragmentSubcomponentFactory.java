/*
 * Creates the ClassInfoFragment subcomponent after checking the seed's type and that it is
 * non-null, passing the stored app and activity components plus a new Pagination.
 */
package app.di5;

import com.branelor.rooms.class_info.ui.ClassInfoFragment;
import dagger.android.AndroidInjector;
import paging.Pagination;

public final class ClassInfoFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public ClassInfoFragmentSubcomponentFactory(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override 
    public final AndroidInjector create(Object seedInstance) {
        // Null check on the seed instance
        ((ClassInfoFragment) seedInstance).getClass();
        // A new Pagination is made on each call, so subcomponents created for separate fragments
        // do not share one from here.
        return new ClassInfoFragmentSubcomponent(appComponent, activityComponent, new Pagination());
    }
}
