/*
 * Binds one school row. setSchool stores the school, sets a dirty bit, notifies observers of the
 * school property and requests a rebind. executeBindings then writes the school's name and
 * followed state into the switch and attaches the click handler. The view model is only stored;
 * the click handler reads it when the switch is tapped.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.models.SchoolsModel;
import app.observers.SchoolsMenuViewModel;
import com.branelor.clevelansc.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * SchoolItemBinding of the schools_menu_subscribe_item layout: the switch shows the school's name
 * and whether it is followed.
 */
public class SchoolsMenuSubscribeItemBinding extends SchoolItemBinding {
  /**
   * Bit 0x1 marks a new school and bit 0x2 a full invalidation. The starting value of -1 sets
   * every bit until the constructor's invalidateAll replaces it.
   */
  private long mDirtyFlags = -1;

  public SchoolsMenuSubscribeItemBinding(View root, @Nullable DataBindingComponent component) {
    this(component, root, mapBindings(component, root, 2, null, null));
  }

  private SchoolsMenuSubscribeItemBinding(DataBindingComponent component, View root, Object[] bindings) {
    // No id table is passed. The switch is found through its binding tag, which the constructor
    // then clears along with the root's tag.
    super(component, root, (SwitchMaterial) bindings[1]);
    ((View) bindings[0]).setTag(null);
    schoolSwitch.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setSchool(@Nullable SchoolsModel school) {
    mSchool = school;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // 32 is the school property, the same id that setVariable routes to setSchool.
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable SchoolsMenuViewModel viewModel) {
    mViewModel = viewModel;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 32 is the school variable and 47 the view model
    if (variableId == 32) {
      setSchool((SchoolsModel) variable);
    } else if (variableId == 47) {
      setViewModel((SchoolsMenuViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SchoolsModel school = mSchool;
    // Either bit updates the switch. After construction the flags are 0x2; a setSchool makes them
    // 0x3; 0x3 & 0x3 is non-zero, so the name and checked state are written and the flags end at
    // 0.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(schoolSwitch, school != null ? school.getName() : null);
      // A null school gives no text and an unchecked switch.
      CompoundButtonBindingAdapter.setChecked(schoolSwitch, school != null && school.isChecked());
    }
    // A tap on the switch hands its school to the view model, which stores the subscription.
    schoolSwitch.setOnClickListener(view -> {
      // school is the value captured at this bind, but mViewModel is read when the tap happens, so
      // a view model set after binding still receives the tap.
      if (mViewModel != null && school != null) mViewModel.onSchoolSwitchClicked(school);
    });
  }
}
