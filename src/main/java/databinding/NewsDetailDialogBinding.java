/*
 * Holds the views of the news detail dialog and shows one news item's title, author and time-ago
 * text in them. mapBindings finds the views once through the id-to-slot table, and the private
 * constructor casts them into public fields. setNews stores the item and marks the binding dirty.
 * requestRebind then leads to executeBindings, which copies the three texts and clears the flag.
 * The cover image, avatar and web view are only exposed as fields; the binding pass never writes
 * to them.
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
 * Binding for layout news_detail_dialog_fragment: holds its views with ids and its variables.
 */
public class NewsDetailDialogBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots run 1 to 6, so the
     * array needs 7 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * True while the views lag behind mNews. It starts true so the first pass runs.
     */
    private boolean mDirty = true;

    static {
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.author_avatar, 2);
        sViewsWithIds.put(R.id.web_view, 3);
        sViewsWithIds.put(R.id.news_title, 4);
        sViewsWithIds.put(R.id.news_author, 5);
        sViewsWithIds.put(R.id.news_date, 6);
    }

    public final android.widget.LinearLayout container;
    public final android.widget.ImageView coverImage;
    public final android.widget.ImageView authorAvatar;
    public final android.webkit.WebView webView;
    public final android.widget.TextView newsTitle;
    public final android.widget.TextView newsAuthor;
    public final android.widget.TextView newsDate;
    protected com.branelor.media.news.ui.model.NewsUI mNews;

    public NewsDetailDialogBinding(View root, DataBindingComponent bindingComponent) {
        // 7 is the slot count: the highest slot in sViewsWithIds (6) plus slot 0, which no id in
        // the table claims.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private NewsDetailDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is not in sViewsWithIds. The other casts match the slots set in the static block,
        // so changing a view's type or slot means changing its cast here too.
        this.container = (android.widget.LinearLayout) bindings[0];
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.authorAvatar = (android.widget.ImageView) bindings[2];
        this.webView = (android.webkit.WebView) bindings[3];
        this.newsTitle = (android.widget.TextView) bindings[4];
        this.newsAuthor = (android.widget.TextView) bindings[5];
        this.newsDate = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so the texts are set even if
        // setNews is never called.
        invalidateAll();
    }

    public void setNews(com.branelor.media.news.ui.model.NewsUI news) {
        this.mNews = news;
        mDirty = true;
        requestRebind();
    }

    public com.branelor.media.news.ui.model.NewsUI getNews() {
        return mNews;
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
        // Read into a local once, so all three texts come from the same item.
        com.branelor.media.news.ui.model.NewsUI news = mNews;
        // A null item passes null to setText, which leaves each text view empty.
        newsTitle.setText(news != null ? news.getTitle() : null);
        newsAuthor.setText(news != null ? news.getAuthor() : null);
        newsDate.setText(news != null ? news.getTime_ago() : null);
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    public static NewsDetailDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.news_detail_dialog_fragment, root, attachToRoot);
    }

    public static NewsDetailDialogBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.news_detail_dialog_fragment, null, false);
    }

    public static NewsDetailDialogBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
