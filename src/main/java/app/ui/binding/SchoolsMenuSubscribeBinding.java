/*
 * Declares the confirm button and the list of the school subscription screen. Both are final and
 * set once by the concrete binding's constructor. inflate builds the screen from its layout
 * through DataBindingUtil.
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
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.clevelansc.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the schools_menu_subscribe layout (choose the schools to follow); bound by
 * SchoolsMenuSubscribeBindingImpl.
 */
public abstract class SchoolsMenuSubscribeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final RecyclerView recyclerView;

  protected SchoolsMenuSubscribeBinding(DataBindingComponent component, View root,
      MaterialButton confirmButton, RecyclerView recyclerView) {
    // No observed fields and no variables: the binding only gives typed access to the views.
    super(component, root, 0);
    this.confirmButton = confirmButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static SchoolsMenuSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.schools_menu_subscribe, root, attachToRoot);
  }
}
