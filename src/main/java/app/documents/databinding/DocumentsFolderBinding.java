package app.documents.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.documents.adapters.DocumentsListViewModel;

import com.branelor.materials.documents.ui.models.DocumentsFolderUI;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for one folder row in the documents list.
 */
public abstract class DocumentsFolderBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final MaterialButton actionButton;

    public final MaterialTextView labelText;

    public final MaterialTextView infoText;
    public final View divider;
    public DocumentsFolderBinding(
            Object _bindingComponent, View _root,
            MaterialButton actionButton,
            MaterialTextView labelText,
            MaterialTextView infoText,
            View divider
    ) {
        // No observable fields; updates come only from setFolder and the view model setter.
        super(0, _root, _bindingComponent);
        this.actionButton = actionButton;
        this.labelText = labelText;
        this.infoText = infoText;
        this.divider = divider;
    }

    public DocumentsFolderUI _folder;

    public DocumentsListViewModel _viewModel;

    public abstract void setFolder(DocumentsFolderUI folder);

    /**
     * The setter carries the field's name; the field on line 348 and this method share it.
     */
    public abstract void _viewModel(DocumentsListViewModel viewModel);
}
