/*
 * Holds the views of the documents list screen, an add button, a progress bar, a RecyclerView,
 * tabs, a toolbar and an empty-state text, with a DocumentsListViewModel in _viewModel that the
 * subclass setter stores and getViewModel reads back, null before that. getTabs, getRvDocuments
 * and getEmptyState return the same objects as tabLayout, recyclerView and emptyText.
 */
package app.documents.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.documents.adapters.DocumentsListViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentsListBinding extends ViewDataBinding {

    public final FloatingActionButton addButton;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TabLayout tabLayout;

    public final MaterialToolbar toolbar;

    public final MaterialTextView emptyText;

    public DocumentsListViewModel _viewModel;

    public DocumentsListBinding(
        Object _bindingComponent, View _root,
        FloatingActionButton addButton, 
        ProgressBar progressBar, 
        RecyclerView recyclerView, 
        TabLayout tabLayout, 
        MaterialToolbar toolbar, 
        MaterialTextView emptyText
    ) {
        // The six observed field slots match the six LiveData values that DocumentsListBindingImpl
        // registers under ids 0 to 5.
        super(_bindingComponent, _root, 6);
        this.addButton = addButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(DocumentsListViewModel viewModel);

    public DocumentsListViewModel getViewModel() {
        return _viewModel;
    }
    /** The views under the names the shared observers use. */
    public TabLayout getTabs() {
        return tabLayout;
    }

    public RecyclerView getRvDocuments() {
        return recyclerView;
    }

    public MaterialTextView getEmptyState() {
        return emptyText;
    }

}
