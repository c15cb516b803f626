/*
 * Declares the text view of the row that follows the home events, and the view model its click
 * goes to. The concrete binding writes setViewModel. inflate creates the row from its layout
 * through DataBindingUtil.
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
 * Binding of the events_home_feed_see_all_item layout (the "see all" row after the home events); bound by EventsHomeFeedSeeAllItemBinding.
 */
public abstract class SeeAllItemBinding extends ViewDataBinding {
  public final android.widget.TextView seeAllText;
  protected app.scroll.HomeViewModel mViewModel;

  protected SeeAllItemBinding(DataBindingComponent component, View root, android.widget.TextView seeAllText) {
    // No observed fields are tracked, so the view model is read only when the row is rebound.
    super(component, root, 0);
    this.seeAllText = seeAllText;
  }

  public abstract void setViewModel(app.scroll.HomeViewModel viewModel);

  public app.scroll.HomeViewModel getViewModel() {
    return mViewModel;
  }

  public static SeeAllItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.events_home_feed_see_all_item, root, attachToRoot);
  }
}
