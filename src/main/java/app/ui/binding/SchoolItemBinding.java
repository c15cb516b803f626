/*
 * Declares the switch of a school row and the school and view model bound to it. The concrete
 * binding implements the setters and writes the switch's text, checked state and click handling.
 * inflate creates the row from its layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.models.SchoolsModel;
import app.observers.SchoolsMenuViewModel;
import com.branelor.clevelansc.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding of the schools_menu_subscribe_item layout (one school to follow or not); bound by
 * SchoolsMenuSubscribeItemBinding.
 */
public abstract class SchoolItemBinding extends ViewDataBinding {
  /**
   * The only mapped view. The concrete binding writes both the school name and the checked state
   * onto this one switch.
   */
  @NonNull
  public final SwitchMaterial schoolSwitch;

  @Nullable
  protected SchoolsModel mSchool;

  @Nullable
  protected SchoolsMenuViewModel mViewModel;

  protected SchoolItemBinding(DataBindingComponent component, View root, SwitchMaterial schoolSwitch) {
    // Zero observed fields, so a change inside the school model is not picked up until the school
    // is set again or the binding is invalidated.
    super(component, root, 0);
    this.schoolSwitch = schoolSwitch;
  }

  public abstract void setSchool(@Nullable SchoolsModel school);

  @Nullable
  public SchoolsModel getSchool() {
    return mSchool;
  }

  public abstract void setViewModel(@Nullable SchoolsMenuViewModel viewModel);

  @Nullable
  public SchoolsMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SchoolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.schools_menu_subscribe_item, root, attachToRoot);
  }
}
