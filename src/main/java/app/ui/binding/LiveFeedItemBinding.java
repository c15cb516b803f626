/*
 * Declares the title and image views of a home feed live feed row, plus the feed item and view
 * model it belongs to. The getters return the stored values and the concrete binding writes the
 * setters. inflate inflates the row's layout and returns the binding that DataBindingUtil creates
 * for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding of the home_feed_list_live_feed_item layout (a live feed post of the home feed); bound by HomeFeedListLiveFeedItemBinding.
 */
public abstract class LiveFeedItemBinding extends ViewDataBinding {
  public final android.widget.TextView titleText;
  public final android.widget.ImageView image;
  protected app.feed.CombinedFeed mCombinedFeed;
  protected app.scroll.HomeViewModel mViewModel;

  protected LiveFeedItemBinding(DataBindingComponent component, View root, android.widget.TextView titleText, android.widget.ImageView image) {
    // No observable fields are tracked, so a field change never triggers a rebind by itself.
    super(component, root, 0);
    this.titleText = titleText;
    this.image = image;
  }

  public abstract void setCombinedFeed(app.feed.CombinedFeed combinedFeed);

  public app.feed.CombinedFeed getCombinedFeed() {
    return mCombinedFeed;
  }

  public abstract void setViewModel(app.scroll.HomeViewModel viewModel);

  public app.scroll.HomeViewModel getViewModel() {
    return mViewModel;
  }

  public static LiveFeedItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.home_feed_list_live_feed_item, root, attachToRoot);
  }
}
