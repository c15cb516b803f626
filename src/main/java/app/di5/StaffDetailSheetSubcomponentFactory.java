/*
 * Creates a new StaffDetailSheetSubcomponent per create call and stores only the activity
 * component, not the appComponent argument. create rejects null and anything but a
 * StaffDetailBottomSheet.
 */
package app.di5;

import com.branelor.media.staff.ui.details.StaffDetailBottomSheet;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class StaffDetailSheetSubcomponentFactory implements AndroidInjector.Factory {
  public final ActivityComponent activityComponent;

  public StaffDetailSheetSubcomponentFactory(AppComponent appComponent,
      ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    Preconditions.checkNotNull((StaffDetailBottomSheet) instance);

    return new StaffDetailSheetSubcomponent(activityComponent);
  }
}
