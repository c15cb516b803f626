/*
 * Data binding for the instructions dialog layout. The abstract class holds the layout's two
 * MaterialButtons and two TextViews as final fields. inflate asks DataBindingUtil to inflate
 * R.layout.instructions_dialog and returns whatever concrete binding it picks for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the instructions_dialog layout; bound by coreui.InstructionsDialogBinding.
 */
public abstract class InstructionsDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton dismissButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  protected InstructionsDialogBinding(DataBindingComponent component, View root,
      MaterialButton actionButton, MaterialButton dismissButton, TextView messageText,
      TextView titleText) {
    // The 0 is the number of local observable fields this binding tracks, so no bound observable
    // value can trigger a rebind of these views.
    super(component, root, 0);
    this.actionButton = actionButton;
    this.dismissButton = dismissButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @NonNull
  public static InstructionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated views are added to root; otherwise
    // root only supplies layout parameters. The return value is a binding, not the root view.
    return DataBindingUtil.inflate(inflater, R.layout.instructions_dialog, root, attachToRoot);
  }
}
