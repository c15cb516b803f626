/*
 * Binds one live feed post row. Setting the post or the image click callback marks the row dirty
 * and requests a rebind. executeBindings then copies the author, time and status into their text
 * views. Once both the post and the callback are set, it also gives the image pager a new
 * ImageAdapter over the post's images. mDirty is what hasPendingBindings reports, and
 * executeBindings clears it.
 */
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
    /**
     * Starts true so that a new binding counts as pending before its first pass.
     */
    private boolean mDirty = true;

    static {
        sViewsWithIds.put(R.id.images_view_pager, 1);
        sViewsWithIds.put(R.id.live_feed_author, 2);
        sViewsWithIds.put(R.id.live_feed_time, 3);
        sViewsWithIds.put(R.id.live_feed_status, 4);
    }

    public final android.widget.TextView liveFeedAuthor;
    public final android.widget.TextView liveFeedTime;
    public final android.widget.TextView liveFeedStatus;

    public final androidx.viewpager2.widget.ViewPager2 imagesViewPager;
    protected livefeed.LiveFeed mLiveFeed;
    protected app.ui.CallbackHolder mImageClickCallback;

    public LiveFeedListItemBinding(View root, DataBindingComponent bindingComponent) {
        // 5 is one more than the highest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LiveFeedListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imagesViewPager = (androidx.viewpager2.widget.ViewPager2) bindings[1];
        // The casts must match the layout's view types, or construction throws.
        this.liveFeedAuthor = (android.widget.TextView) bindings[2];
        this.liveFeedTime = (android.widget.TextView) bindings[3];
        this.liveFeedStatus = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Marks the row dirty and requests the first pass, so the texts are written even before
        // any setter is called.
        invalidateAll();
    }

    public void setLiveFeed(livefeed.LiveFeed liveFeed) {
        this.mLiveFeed = liveFeed;
        // Marked dirty before the request so that hasPendingBindings is already true while the
        // pass waits.
        mDirty = true;
        requestRebind();
    }

    public livefeed.LiveFeed getLiveFeed() {
        return mLiveFeed;
    }

    public void setImageClickCallback(app.ui.CallbackHolder imageClickCallback) {
        this.mImageClickCallback = imageClickCallback;
        // A new callback counts as a change even when the post is the same, so the pager's adapter
        // is built again with it.
        mDirty = true;
        requestRebind();
    }

    public app.ui.CallbackHolder getImageClickCallback() {
        return mImageClickCallback;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The post and the callback can only be set through their setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a setter called during the pass marks the row dirty again.
        mDirty = false;
        livefeed.LiveFeed liveFeed = mLiveFeed;
        // A null post sets all three texts to null, which empties them.
        liveFeedAuthor.setText(liveFeed != null ? liveFeed.getAuthor() : null);
        liveFeedTime.setText(liveFeed != null ? liveFeed.getTime_ago() : null);
        liveFeedStatus.setText(liveFeed != null ? liveFeed.getStatus() : null);
        // Without a post or a callback, the pager's adapter is left as it is.
        if (liveFeed != null && mImageClickCallback != null) {
            // Each pass that has both values builds a new adapter from the root's context, the
            // post's image list and the callback.
            imagesViewPager.setAdapter(new app.feed.ImageAdapter(getRoot().getContext(), liveFeed.getLive_feed_images(), mImageClickCallback));
        }
    }

    @Override
    public void invalidateAll() {
        // Called from the constructor too, which is why a new row binds its texts on the first
        // frame.
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from a setter or invalidateAll until the next executeBindings.
        return mDirty;
    }

    public static LiveFeedListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil maps live_feed_list_item to this class; attachToRoot decides whether
        // root gets the view.
        return DataBindingUtil.inflate(inflater, R.layout.live_feed_list_item, root, attachToRoot);
    }

    public static LiveFeedListItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.live_feed_list_item, null, false);
    }

    public static LiveFeedListItemBinding bind(View view) {
        // The view must be a live_feed_list_item root.
        return DataBindingUtil.bind(view);
    }
}
