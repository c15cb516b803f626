/*
 * Binds instructions_dialog to two MaterialButtons and two TextViews, which mapBindings finds by
 * id and the constructor passes to the app.databinding.InstructionsDialogBinding parent. Rebinding
 * state is one dirty flag kept under the instance lock. invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package coreui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.clevelansc.R;
import com.google.android.material.button.MaterialButton;

/**
 * app.databinding.InstructionsDialogBinding of the instructions_dialog layout: views only, no
 * variables.
 */
public class InstructionsDialogBinding extends app.databinding.InstructionsDialogBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each value is the view's index in the bindings array; index zero is the root, which is why
    // mapBindings is asked for five slots.
    sViewsWithIds.put(R.id.action_button, 1);
    sViewsWithIds.put(R.id.dismiss_button, 2);
    sViewsWithIds.put(R.id.message_text, 3);
    sViewsWithIds.put(R.id.title_text, 4);
  }

  /**
   * Starts at -1, with all bits set, until the constructor's invalidateAll lowers it to 0x1.
   */
  private long mDirtyFlags = -1;

  public InstructionsDialogBinding(View root, @Nullable DataBindingComponent component) {
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }

  private InstructionsDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, (MaterialButton) bindings[1], (MaterialButton) bindings[2],
        (TextView) bindings[3], (TextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
