/*
 * Sets a StaffDetailBottomSheet's viewHelpers field to a new ViewHelpersKt on each inject call.
 * The held activity component is not read, and inject throws ClassCastException for any other
 * type.
 */
package app.di5;

import com.branelor.media.staff.ui.details.StaffDetailBottomSheet;
import app.ui.helpers.ViewHelpersKt;
import dagger.android.AndroidInjector;

public final class StaffDetailSheetSubcomponent implements AndroidInjector {
  public final ActivityComponent activityComponent;

  public StaffDetailSheetSubcomponent(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public void inject(Object instance) {
    injectStaffDetailBottomSheet((StaffDetailBottomSheet) instance);
  }

  private StaffDetailBottomSheet injectStaffDetailBottomSheet(StaffDetailBottomSheet instance) {
    instance.viewHelpers = new ViewHelpersKt();
    return instance;
  }
}
