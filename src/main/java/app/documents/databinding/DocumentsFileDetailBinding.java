/*
 * Binds a file list row, made of an options button, an icon, a label, a size text and one plain
 * view, to a DocumentsFileUI and a DocumentsListViewModel that a subclass setter stores. inflate
 * builds the row from the documents_file_item layout through DataBindingUtil, and the caller then
 * passes the file and view model to the abstract setters. The getters only return what those
 * setters left, which is null before any call. No values are observed for changes, because the
 * base constructor receives a count of zero.
 */
package app.documents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.documents.adapters.DocumentsListViewModel;

import com.branelor.clevelansc.R;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentsFileDetailBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final MaterialButton optionsButton;
    public final AppCompatImageView fileIconIV;
    public final MaterialTextView labelTV;
    public final MaterialTextView fileSizeTV;
    public final View valueTV;
    public DocumentsFileUI mFile;
    public DocumentsListViewModel mViewModel;
    public DocumentsFileDetailBinding(
            Object _bindingComponent,
            View _root,
            MaterialButton optionsButton,
            AppCompatImageView fileIconIV,
            MaterialTextView labelTV,
            MaterialTextView fileSizeTV,
            View valueTV
    ) {
        super(_bindingComponent, _root, 0);
        this.optionsButton = optionsButton;
        this.fileIconIV = fileIconIV;
        this.labelTV = labelTV;
        this.fileSizeTV = fileSizeTV;
        this.valueTV = valueTV;
    }

    public abstract void setFile(DocumentsFileUI file);

    public abstract void setViewModel(DocumentsListViewModel viewModel);

    /** Only setFile and setViewModel set variables. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id means that setting a variable by numeric id has no effect
        // on this binding.
        return false;
    }

    public DocumentsFileUI getFile() {
        return mFile;
    }

    public DocumentsListViewModel getViewModel() {
        return mViewModel;
    }

    public static DocumentsFileDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the caller must add
        // the returned view itself.
        return DataBindingUtil.inflate(inflater, R.layout.documents_file_item, root, attachToRoot);
    }
}
