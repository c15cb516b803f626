package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the empty_fragment layout, which has no views to bind; bound by EmptyFragmentBindingImpl.
 */
public abstract class EmptyFragmentBinding extends ViewDataBinding {
  protected EmptyFragmentBinding(DataBindingComponent component, View root) {
    // 0 local fields: this layout observes nothing.
    super(component, root, 0);
  }
}
