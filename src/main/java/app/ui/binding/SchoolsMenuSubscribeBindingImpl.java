/*
 * Maps the confirm button and list of the subscription screen to typed fields and keeps the
 * dirty-flag bookkeeping. With no variables, a rebind only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.clevelansc.R;
import com.google.android.material.button.MaterialButton;

/**
 * SchoolsMenuSubscribeBinding of the schools_menu_subscribe layout: views only, no variables.
 */
public class SchoolsMenuSubscribeBindingImpl extends SchoolsMenuSubscribeBinding {
  /**
   * Maps view id to array slot: confirm_button goes to slot 1 and recycler_view to slot 2,
   * matching the casts in the private constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.confirm_button, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  private long mDirtyFlags = -1;

  public SchoolsMenuSubscribeBindingImpl(View root, @Nullable DataBindingComponent component) {
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private SchoolsMenuSubscribeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, (MaterialButton) bindings[1], (RecyclerView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    // The root's layout tag was removed on the line before. The binding now takes its place under
    // R.id.dataBinding so it can be found from the view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The same lock guards every read and write of the flag in this class.
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
