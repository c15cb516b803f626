/*
 * Maps the back button and section list of the sections menu to typed fields and accepts its view
 * model under variable id 47. No expression reads the view model, so setting it schedules nothing,
 * and a rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.forms.menu.SectionsMenuViewModel;
import binding.SectionsMenuBinding;
import com.branelor.clevelansc.R;

/**
 * SectionsMenuBinding of the sections_menu_fragment layout: the view model variable only, no
 * expressions.
 */
public class SectionsMenuFragmentBinding extends SectionsMenuBinding {
  /**
   * Slots 1 and 2 of the mapped array hold the back button and the list; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.sections_list, 2);
  }

  private long mDirtyFlags = -1;

  public SectionsMenuFragmentBinding(View root, @Nullable DataBindingComponent component) {
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private SectionsMenuFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, (AppCompatImageButton) bindings[1], (RecyclerView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable SectionsMenuViewModel viewModel) {
    // Stored without a dirty bit or a rebind request, since no view here depends on it.
    mViewModel = viewModel;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the invalidate-all bit. executeBindings resets the flags to 0 whatever bits were
      // set.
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
    // 47 is the viewModel variable
    if (variableId == 47) {
      setViewModel((SectionsMenuViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
