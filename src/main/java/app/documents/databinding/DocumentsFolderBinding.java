/*
 * Binds a folder row, made of an options button, a label, a folder name and a divider, to a
 * DocumentsFolderUI and a DocumentsListViewModel that a subclass setter stores. inflate builds the
 * row from documents_folder_item through DataBindingUtil. The getters only read back what the
 * setters left, which is null before any call. The zero passed to the base constructor means no
 * part of either variable is watched for changes.
 */
package app.documents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.documents.adapters.DocumentsListViewModel;

import com.branelor.clevelansc.R;
import com.branelor.materials.documents.ui.models.DocumentsFolderUI;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentsFolderBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final MaterialButton optionsButton;

    public final MaterialTextView labelTV;

    public final MaterialTextView folderNameTV;
    public final View dividerView;
    public DocumentsFolderBinding(
            Object _bindingComponent, View _root,
            MaterialButton optionsButton,
            MaterialTextView labelTV,
            MaterialTextView folderNameTV,
            View dividerView
    ) {
        super(_bindingComponent, _root, 0);
        this.optionsButton = optionsButton;
        this.labelTV = labelTV;
        this.folderNameTV = folderNameTV;
        this.dividerView = dividerView;
    }

    /**
     * This field is declared after the constructor, but like mViewModel it is never assigned in
     * this class, which only reads it in getFolder.
     */
    public DocumentsFolderUI mFolder;

    public DocumentsListViewModel mViewModel;

    public abstract void setFolder(DocumentsFolderUI folder);

    public abstract void setViewModel(DocumentsListViewModel viewModel);

    /** Only setFolder and setViewModel set variables. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id returns false, so setting a variable by numeric id is ignored.
        return false;
    }

    public DocumentsFolderUI getFolder() {
        return mFolder;
    }

    public DocumentsListViewModel getViewModel() {
        return mViewModel;
    }

    public static DocumentsFolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only lends layout parameters and the caller attaches
        // the row.
        return DataBindingUtil.inflate(inflater, R.layout.documents_folder_item, root, attachToRoot);
    }
}
