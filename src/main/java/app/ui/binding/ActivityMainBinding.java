/*
 * Abstract binding for the main activity layout. The implementing binding passes the views into
 * this constructor, which keeps them in public final fields. The implementation then assigns the
 * remaining non-final view fields itself. The view model arrives through setViewModel, or through
 * setVariable with id 47, which casts the value and forwards it. The super call reserves five
 * observable field slots for the view model's live values.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.main.MainActivityViewModel;
import com.branelor.core_ui.customviews.BadgeView;
import com.branelor.core_ui.customviews.BranelorSwitch;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the main_activity layout (the main menu, the switch and the splash views); bound by
 * MainMenuBinding.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BranelorSwitch appSwitch;

  @NonNull
  public final ConstraintLayout menuContainer;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView splashView;

  @NonNull
  public final ImageView splashBackground;

  @NonNull
  public final MaterialButton bMenu;

  @NonNull
  public final BadgeView roomsMenuBadgeView;

  @NonNull
  public final AppCompatTextView tvClasses;

  @NonNull
  public final AppCompatTextView tvSchools;

  /** The switch also shows the organization's alias. */
  @NonNull
  public final BranelorSwitch organizationHeader;

  /** Views read by id only; the implementing binding sets them. */
  public View primaryStatusView;

  /**
   * These non-final fields start null. Code that runs before the implementing binding assigns them
   * sees null.
   */
  public View secondaryStatusView;

  public ConstraintLayout headerLayout;

  public AppCompatTextView headerTitle;

  public ProgressBar loading;

  /**
   * Protected, so the implementing binding can keep the model here; null until then.
   */
  @Nullable
  protected MainActivityViewModel viewModel;

  protected ActivityMainBinding(DataBindingComponent component, View root, BranelorSwitch appSwitch,
      ConstraintLayout menuContainer, FrameLayout bannerContainer, ImageView splashView,
      ImageView splashBackground, MaterialButton bMenu, BadgeView roomsMenuBadgeView,
      AppCompatTextView tvClasses, AppCompatTextView tvSchools) {
    // five LiveData fields: requiredUpdate, isDrawerOpen, isClassesMode, message, searchQuery
    super(component, root, 5);
    this.appSwitch = appSwitch;
    // organizationHeader is the same switch object as appSwitch, not a second view, so changes
    // made through either name hit one widget.
    this.organizationHeader = appSwitch;
    this.menuContainer = menuContainer;
    this.bannerContainer = bannerContainer;
    this.splashView = splashView;
    this.splashBackground = splashBackground;
    this.bMenu = bMenu;
    this.roomsMenuBadgeView = roomsMenuBadgeView;
    this.tvClasses = tvClasses;
    this.tvSchools = tvSchools;
  }

  public abstract void setViewModel(@Nullable MainActivityViewModel viewModel);

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 47 is the viewModel variable (the id MainMenuBinding notifies)
    if (variableId == 47) {
      // Any non-null value that is not a MainActivityViewModel makes the cast throw
      // ClassCastException. A null value is passed on as is.
      setViewModel((MainActivityViewModel) variable);
      return true;
    }
    // Any other id is reported as not handled.
    return false;
  }
}
