/*
 * Binds one news row. Construction maps the title and image views, and each setter stores the feed
 * item or view model, sets the dirty flag and requests a rebind. executeBindings then installs a
 * click listener on the whole row; the title and image are not set here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.branelor.clevelansc.R;

/**
 * Binds the views of the home_feed_list_news_item layout; the mapper creates it from a view tagged
 * "layout/home_feed_list_news_item_0".
 */
public class HomeFeedListNewsItemBinding extends NewsItemBinding {

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private boolean dirty = true;

  static {
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.image, 2);
  }

  public HomeFeedListNewsItemBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private HomeFeedListNewsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[2]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setCombinedFeed(app.feed.CombinedFeed combinedFeed) {
    this.mCombinedFeed = combinedFeed;
    dirty = true;
    requestRebind();
  }

  @Override
  public void setViewModel(app.scroll.HomeViewModel viewModel) {
    this.mViewModel = viewModel;
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    // Both values are copied into locals, so the listener keeps the item and view model from the
    // bind that created it. A recycled row gets a new listener at its next rebind.
    final app.feed.CombinedFeed item = mCombinedFeed;
    final app.scroll.HomeViewModel viewModel = mViewModel;
    // A tap on the article opens its details.
    getRoot().setOnClickListener(view -> {
      // A tap does nothing until both the item and the view model are set.
      if (viewModel != null && item != null) viewModel.onNewsClicked(item);
    });
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }
}
