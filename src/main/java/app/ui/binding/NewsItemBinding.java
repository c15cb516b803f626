/*
 * Holds the title text and image of a home feed news row, along with the feed item and view model
 * bound to it. The setters are left to the concrete binding, which decides how a change is
 * rebound. inflate goes through DataBindingUtil, so the binding matching the layout is the one
 * created.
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
 * Binding of the home_feed_list_news_item layout (a news article of the home feed); bound by HomeFeedListNewsItemBinding.
 */
public abstract class NewsItemBinding extends ViewDataBinding {
  public final android.widget.TextView titleText;
  public final android.widget.ImageView image;
  protected app.feed.CombinedFeed mCombinedFeed;
  protected app.scroll.HomeViewModel mViewModel;

  protected NewsItemBinding(DataBindingComponent component, View root, android.widget.TextView titleText, android.widget.ImageView image) {
    // The observed-field count is zero, so the binding layer registers no listeners on the item or
    // the view model.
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

  public static NewsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.home_feed_list_news_item, root, attachToRoot);
  }
}
