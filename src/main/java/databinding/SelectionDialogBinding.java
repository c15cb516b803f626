/*
 * Holds the views of the selection dialog and shows the title variable in selectionTitle.
 * mapBindings fills a seven-slot array through the id table, and the private constructor casts
 * slots 1 to 6 into fields. setTitle stores the text, marks the binding dirty and requests a
 * rebind. executeBindings then writes the title and clears the flag. The view model is only stored
 * for getViewModel. The close button, search views and list are left to the caller.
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
 * Binding for layout selection_dialog: holds its views with ids and its variables.
 */
public class SelectionDialogBinding extends ViewDataBinding {

    /**
     * Id to slot for the six views. Slots run 1 to 6, and no id uses slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.header_view, 4);
        sViewsWithIds.put(R.id.search_overlay, 5);
        sViewsWithIds.put(R.id.selection_title, 6);
    }

    public final android.widget.ImageButton closeButton;
    public final androidx.appcompat.widget.SearchView searchView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout headerView;
    public final android.view.View searchOverlay;
    /** Shows the title variable. */
    public final android.widget.TextView selectionTitle;
    /**
     * True while selectionTitle lags behind mTitle. It starts true so the first pass writes the
     * title.
     */
    private boolean dirty = true;
    protected app.selection.ui.SelectionViewModel mViewModel;
    protected java.lang.String mTitle;

    public SelectionDialogBinding(View root, DataBindingComponent bindingComponent) {
        // 7 slots: the highest slot in the table (6) plus the unused slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SelectionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (android.widget.ImageButton) bindings[1];
        this.searchView = (androidx.appcompat.widget.SearchView) bindings[2];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.headerView = (android.widget.LinearLayout) bindings[4];
        this.searchOverlay = (android.view.View) bindings[5];
        this.selectionTitle = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(app.selection.ui.SelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        // Stored for getViewModel; the binding pass does not read it.
        requestRebind();
    }

    public app.selection.ui.SelectionViewModel getViewModel() {
        return mViewModel;
    }

    public void setTitle(java.lang.String title) {
        this.mTitle = title;
        // Setting a new title marks the binding dirty so the next pass writes it. A null title
        // leaves the text view empty.
        dirty = true;
        requestRebind();
    }

    public java.lang.String getTitle() {
        return mTitle;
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
        // Only the title is written, and it is written on every pass, whatever else changed.
        selectionTitle.setText(mTitle);
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from setTitle or invalidateAll until the next pass runs.
        return dirty;
    }

    public static SelectionDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.selection_dialog, root, attachToRoot);
    }

    public static SelectionDialogBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.selection_dialog, null, false);
    }

    public static SelectionDialogBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
