/*
 * Holds the views of one news list row and writes the article's title into the row's title text.
 * mapBindings fills a five-slot array from the id table, and the private constructor casts slots 1
 * to 4 into fields. setNewsArticle stores the article, marks the row dirty and requests a rebind.
 * executeBindings then sets the title and clears the flag. The card, avatar and cover image are
 * never written by the binding pass and are left to the caller.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout news_list_item: holds its views with ids and its variables.
 */
public class NewsListItemBinding extends ViewDataBinding {

    /**
     * Id to slot for the four views. No id uses slot 0, so the array has 5 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts true, so the first scheduled pass sets the title even before an article is given.
     */
    private boolean mDirty = true;

    static {
        sViewsWithIds.put(R.id.news_item_card, 1);
        sViewsWithIds.put(R.id.news_item_title, 2);
        sViewsWithIds.put(R.id.news_item_author_avatar, 3);
        sViewsWithIds.put(R.id.news_item_cover_image, 4);
    }

    public final com.google.android.material.card.MaterialCardView newsItemCard;
    public final android.widget.TextView newsItemTitle;
    public final android.widget.ImageView newsItemAuthorAvatar;
    public final android.widget.ImageView newsItemCoverImage;
    protected com.branelor.media.news.ui.model.NewsUI mNewsArticle;

    public NewsListItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private NewsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.newsItemCard = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.newsItemTitle = (android.widget.TextView) bindings[2];
        this.newsItemAuthorAvatar = (android.widget.ImageView) bindings[3];
        this.newsItemCoverImage = (android.widget.ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void setNewsArticle(com.branelor.media.news.ui.model.NewsUI newsArticle) {
        // The old title stays on screen until the scheduled pass runs; executePendingBindings from
        // ViewDataBinding runs it at once.
        this.mNewsArticle = newsArticle;
        mDirty = true;
        requestRebind();
    }

    public com.branelor.media.news.ui.model.NewsUI getNewsArticle() {
        return mNewsArticle;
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
        mDirty = false;
        // A null article clears the title. Only the title view is written here.
        newsItemTitle.setText(mNewsArticle != null ? mNewsArticle.getTitle() : null);
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from a setter or invalidateAll until the next pass runs.
        return mDirty;
    }

    public static NewsListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.news_list_item, root, attachToRoot);
    }

    public static NewsListItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.news_list_item, null, false);
    }

    public static NewsListItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
