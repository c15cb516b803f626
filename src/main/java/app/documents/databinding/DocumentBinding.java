/*
 * Holds the views of a document details screen and two binding variables, a DocumentUI and a
 * DocumentDetailsViewModel, for a subclass that supplies both setters and the binding logic. The
 * constructor stores each view it is handed and reserves one observed field slot with the base
 * class. The getters only read back mDocument and mViewModel, and this class never assigns either,
 * so both return null unless a subclass stores a value.
 */
package app.documents.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.documents.adapters.DocumentDetailsViewModel;

import com.branelor.materials.documents.ui.models.DocumentUI;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentBinding extends ViewDataBinding {

    public final AppCompatImageView backIcon;
    public final MaterialTextView dateText;
    public final MaterialTextView descriptionText;
    public final MaterialTextView linkText;
    public final MaterialTextView nameText;
    public final AppCompatImageView shareIcon;
    public final MaterialTextView sizeText;
    public final MaterialTextView ownerText;
    public final MaterialTextView statusText;
    public final MaterialToolbar toolbar;
    public final MaterialTextView titleText;
    public final MaterialTextView typeText;
    /**
     * This class never writes this field or mViewModel; only code outside it, such as a subclass
     * setter, gives them values.
     */
    public DocumentUI mDocument;
    public DocumentDetailsViewModel mViewModel;
    public DocumentBinding(
            Object _bindingComponent,
            View _root,
            MaterialTextView titleText,
            AppCompatImageView backIcon,
            AppCompatImageView shareIcon,
            MaterialTextView nameText,
            MaterialTextView dateText,
            MaterialTextView sizeText,
            MaterialTextView ownerText,
            MaterialTextView typeText,
            MaterialToolbar toolbar,
            MaterialTextView descriptionText,
            MaterialTextView linkText,
            MaterialTextView statusText
    ) {
        // The 1 is the local field count given to ViewDataBinding, which leaves one slot a
        // subclass can use to observe a value for changes.
        super(_bindingComponent, _root, 1);
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.nameText = nameText;
        this.dateText = dateText;
        this.sizeText = sizeText;
        this.ownerText = ownerText;
        this.typeText = typeText;
        this.toolbar = toolbar;
        this.descriptionText = descriptionText;
        this.linkText = linkText;
        this.statusText = statusText;
    }

    public abstract void setViewModel(DocumentDetailsViewModel viewModel);

    public abstract void setDocument(DocumentUI document);

    public DocumentUI getDocument() {
        return mDocument;
    }

    public DocumentDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
