package com.branelor.app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.models.SchoolsModel;
import app.observers.SchoolsMenuViewModel;

/**
 * Binding of the schools_menu_item layout; bound by app.ui.binding.SchoolsMenuItemBindingImpl.
 */
public abstract class SchoolsMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView schoolTv;

  @Nullable
  protected SchoolsModel mSchool;

  @Nullable
  protected SchoolsMenuViewModel mViewModel;

  protected SchoolsMenuItemBinding(DataBindingComponent component, View root, TextView schoolTv) {
    // one observed field: the selected school of the view model
    super(component, root, 1);
    this.schoolTv = schoolTv;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind.
   */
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 32 is the school variable and 47 the view model (the ids SchoolsMenuItemBindingImpl notifies)
    if (variableId == 32) {
      // A value of another type throws ClassCastException.
      setSchool((SchoolsModel) variable);
    } else if (variableId == 47) {
      setViewModel((SchoolsMenuViewModel) variable);
    } else {
      // false tells the caller that this layout has no such variable.
      return false;
    }
    return true;
  }
}
