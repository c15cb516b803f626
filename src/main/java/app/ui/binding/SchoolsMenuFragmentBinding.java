/*
 * Declares the views of the schools menu screen and its view model variable. The concrete binding
 * implements setViewModel and the five observed fields. setVariable lets generic callers set the
 * view model by its numeric variable id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.observers.SchoolsMenuViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import io.alterac.blurkit.BlurLayout;

/**
 * Binding of the schools_menu_fragment layout; bound by SchoolsMenuBinding.
 */
public abstract class SchoolsMenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final BlurLayout blurLayout;

  @NonNull
  public final MaterialButton bMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageButton ibExpand;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvOnboardingTap;

  /**
   * Nullable, so the concrete binding must handle binding the screen before a view model has been
   * set.
   */
  @Nullable
  protected SchoolsMenuViewModel viewModel;

  protected SchoolsMenuFragmentBinding(DataBindingComponent component, View root,
      FloatingActionButton actionButton, BlurLayout blurLayout, MaterialButton bMenu,
      RecyclerView recyclerView, AppCompatImageButton ibExpand, TextView tvTitle,
      TextView tvOnboardingTap) {
    // five observed fields: main title, visibility, second line, first line, subtitle
    super(component, root, 5);
    this.actionButton = actionButton;
    this.blurLayout = blurLayout;
    this.bMenu = bMenu;
    this.recyclerView = recyclerView;
    this.ibExpand = ibExpand;
    this.tvTitle = tvTitle;
    this.tvOnboardingTap = tvOnboardingTap;
  }

  public abstract void setViewModel(@Nullable SchoolsMenuViewModel viewModel);

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 47 is the viewModel variable (the id SchoolsMenuBinding notifies)
    if (variableId == 47) {
      // A value of another type under this id fails the cast with a ClassCastException. A null
      // value passes through the cast to setViewModel.
      setViewModel((SchoolsMenuViewModel) variable);
      return true;
    }
    // Any other id is refused with false, so the caller can tell that the variable does not belong
    // to this layout.
    return false;
  }
}
