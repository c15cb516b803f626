package feedbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout live_feed_list_item: holds its views with ids and its variables.
 */
public class LiveFeedListItemBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.images_view_pager, 1);
    }

    public final androidx.viewpager2.widget.ViewPager2 imagesViewPager;
    protected livefeed.LiveFeed mLiveFeed;
    protected app.ui.CallbackHolder mImageClickCallback;

    public LiveFeedListItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LiveFeedListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imagesViewPager = (androidx.viewpager2.widget.ViewPager2) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void setLiveFeed(livefeed.LiveFeed liveFeed) {
        this.mLiveFeed = liveFeed;
        requestRebind();
    }

    public livefeed.LiveFeed getLiveFeed() {
        return mLiveFeed;
    }

    public void setImageClickCallback(app.ui.CallbackHolder imageClickCallback) {
        this.mImageClickCallback = imageClickCallback;
        requestRebind();
    }

    public app.ui.CallbackHolder getImageClickCallback() {
        return mImageClickCallback;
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
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    public static LiveFeedListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.live_feed_list_item, root, attachToRoot);
    }

    public static LiveFeedListItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.live_feed_list_item, null, false);
    }

    public static LiveFeedListItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
