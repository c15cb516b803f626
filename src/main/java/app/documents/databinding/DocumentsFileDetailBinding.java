package app.documents.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.documents.adapters.DocumentsListViewModel;

import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for the file detail row; file and list view model are both bindable.
 */
public abstract class DocumentsFileDetailBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final MaterialButton _downloadButton;
    public final AppCompatImageView _iconView;
    public final MaterialTextView _nameText;
    public final MaterialTextView _sizeText;
    public final View divider;
    public DocumentsFileUI _file;
    public DocumentsListViewModel _viewModel;
    public DocumentsFileDetailBinding(
            Object _bindingComponent,
            View _root,
            MaterialButton _downloadButton,
            AppCompatImageView _iconView,
            MaterialTextView _nameText,
            MaterialTextView _sizeText,
            View divider
    ) {
        // Zero observable fields, so changes arrive only through the two setters.
        super(0, _root, _bindingComponent);
        this._downloadButton = _downloadButton;
        this._iconView = _iconView;
        this._nameText = _nameText;
        this._sizeText = _sizeText;
        this.divider = divider;
    }

    public abstract void setFile(DocumentsFileUI file);

    public abstract void setViewModel(DocumentsListViewModel viewModel);
}
