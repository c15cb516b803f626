package app.staff.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import staff2.StaffViewModel;

/**
 * Base for the staff list screen (layout staff_fragment); StaffListBinding fills it in.
 */
public abstract class StaffBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final MaterialToolbar toolbar;

    public final MaterialTextView emptyStateView;

    protected StaffViewModel viewModel;

    protected StaffBinding(
            DataBindingComponent bindingComponent, View root,
            RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefreshLayout,
            MaterialToolbar toolbar,
            MaterialTextView emptyStateView
    ) {
        // Three LiveData fields are observed: the school, the paged list and the section.
        super(bindingComponent, root, 3);
        // The views are final: set once here, then subclasses change what they show, never which
        // views they are.
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.emptyStateView = emptyStateView;
    }

    /**
     * Implementations must store the model in viewModel, since getViewModel returns only that
     * field.
     */
    public abstract void setViewModel(StaffViewModel viewModel);

    public StaffViewModel getViewModel() {
        return viewModel;
    }

    /** The view model is the only variable and it is set through setViewModel. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
