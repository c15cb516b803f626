/*
 * Java ViewDataBinding for notifications_fragment. The public constructor has mapBindings collect
 * the layout's views into a four-slot array, using sViewsWithIds to place the swipe layout, the
 * list and the empty-state text at indexes 1 to 3. The private constructor then casts those slots
 * into the fields. inflate and bind go through DataBindingUtil, which returns the binding
 * registered for the layout. The view model is only stored, and executeBindings and invalidateAll
 * are empty, so nothing from the model reaches the views.
 */
package notificationsbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout notifications_fragment: holds its views with ids and its variables.
 */
public class NotificationsBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the bindings array. The slots start at 1, and slot 0 is
     * never read here, which is why the array has four entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.notifications_list, 2);
        sViewsWithIds.put(R.id.empty_state, 3);
    }

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final androidx.recyclerview.widget.RecyclerView notificationsList;
    public final android.widget.TextView emptyState;
    protected notifications.NotificationsViewModel mViewModel;

    public NotificationsBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree under root once and fills the array. A view whose id is
        // missing from the layout leaves its slot null, and the matching field is then null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private NotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.notificationsList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.emptyState = (android.widget.TextView) bindings[3];
        // setRootTag stores this binding on the root view. DataBindingUtil.bind and
        // DataBindingUtil.getBinding use that tag to find the binding again later.
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(notifications.NotificationsViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    public notifications.NotificationsViewModel getViewModel() {
        return mViewModel;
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

    public static NotificationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate is generic, so its result is taken to be NotificationsBinding.
        // If the mapper registers another class for this layout, the call fails with
        // ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.notifications_fragment, root, attachToRoot);
    }

    public static NotificationsBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.notifications_fragment, null, false);
    }

    public static NotificationsBinding bind(View view) {
        // Returns the binding already stored on view when there is one; otherwise it asks the data
        // binding mapper to create one.
        return DataBindingUtil.bind(view);
    }
}
