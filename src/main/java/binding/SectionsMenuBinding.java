/*
 * Declares the views and the view model slot of the sections menu layout. A subclass passes in the
 * back button and the sections list, and implements setViewModel.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.forms.menu.SectionsMenuViewModel;

/**
 * Binding of the sections_menu_fragment layout; bound by app.ui.binding.SectionsMenuFragmentBinding.
 */
public abstract class SectionsMenuBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final RecyclerView sectionsList;

  /**
   * Null until filled; this class never writes it, so setting it falls to the subclass's
   * setViewModel, while the two views are fixed in the constructor.
   */
  @Nullable
  protected SectionsMenuViewModel mViewModel;

  protected SectionsMenuBinding(DataBindingComponent component, View root,
      AppCompatImageButton backButton, RecyclerView sectionsList) {
    super(component, root, 0);
    this.backButton = backButton;
    this.sectionsList = sectionsList;
  }

  public abstract void setViewModel(@Nullable SectionsMenuViewModel viewModel);
}
