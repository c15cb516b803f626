/*
 * Binds webview_fragment to its toolbar and WebView, which mapBindings finds through sViewsWithIds
 * and hands to the WebViewFragmentBinding parent. A single dirty flag, guarded by the instance
 * lock, tracks rebinding. invalidateAll sets it and calls requestRebind, executeBindings clears
 * it, and hasPendingBindings is true while it is non-zero.
 */
package coreui;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.clevelansc.R;
import com.google.android.material.appbar.MaterialToolbar;
import f8.WebViewFragmentBinding;

/**
 * WebViewFragmentBinding of the webview_fragment layout: views only, no variables.
 */
public class WebviewFragmentBinding extends WebViewFragmentBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Indices one and two follow the root at zero, so mapBindings needs three slots.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.web_view, 2);
  }

  private long mDirtyFlags = -1;

  public WebviewFragmentBinding(View root, @Nullable DataBindingComponent component) {
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private WebviewFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, (MaterialToolbar) bindings[1], (WebView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    // Tagging the root lets DataBindingUtil return this binding for that view later.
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
