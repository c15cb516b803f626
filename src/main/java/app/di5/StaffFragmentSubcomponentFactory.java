/*
 * Creates the staff injector. create throws ClassCastException for anything but a StaffFragment
 * and NullPointerException for null. Each call returns a new subcomponent with its own new
 * ViewHelpersKt.
 */
package app.di5;

import com.branelor.media.staff.ui.StaffFragment;
import app.ui.helpers.ViewHelpersKt;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class StaffFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public StaffFragmentSubcomponentFactory(AppComponent appComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    Preconditions.checkNotNull((StaffFragment) instance);

    return new StaffFragmentSubcomponent(appComponent, activityComponent, new ViewHelpersKt());
  }
}
