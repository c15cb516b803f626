/*
 * Binds nothing. It only keeps the framework's dirty-flag bookkeeping, so answering a rebind
 * request means clearing one flag.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.clevelansc.R;

/**
 * EmptyFragmentBinding of the empty_fragment layout: no variables, no expressions.
 */
public class EmptyFragmentBindingImpl extends EmptyFragmentBinding {
  private long mDirtyFlags = -1;

  public EmptyFragmentBindingImpl(View root, @Nullable DataBindingComponent component) {
    super(component, root);
    // The root's layout tag was only needed to choose this class, so it is cleared before the
    // binding itself is stored under R.id.dataBinding.
    root.setTag(null);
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
    // The layout has no variables, so every id is refused with false.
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
