/*
 * Holds the views of a file actions view, four buttons for copy link, download, share and details
 * plus an icon, a size text and a name text, with a DocumentsFileUI that the subclass setter
 * stores and getFile reads back. inflate builds it from documents_interaction_dialog with no
 * parent, so the caller must attach the returned root itself. No values are observed, because the
 * base constructor receives zero.
 */
package app.documents.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FileActionsBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final MaterialButton copyLinkButton;

    public final MaterialButton downloadButton;

    public final MaterialButton shareButton;

    public final MaterialButton viewDetailsButton;

    public final ImageView shapeView;

    public final MaterialTextView sizeText;

    public final MaterialTextView nameText;

    public DocumentsFileUI mFile;

    public FileActionsBinding(Object _bindingComponent, View _root,
                              MaterialButton copyLinkButton, MaterialButton downloadButton,
                              MaterialButton shareButton, MaterialButton viewDetailsButton,
                              ImageView shapeView, MaterialTextView sizeText,
                              MaterialTextView nameText) {
        super(_bindingComponent, _root, 0);
        this.copyLinkButton = copyLinkButton;
        this.downloadButton = downloadButton;
        this.shareButton = shareButton;
        this.viewDetailsButton = viewDetailsButton;
        this.shapeView = shapeView;
        this.sizeText = sizeText;
        this.nameText = nameText;
    }

    public abstract void setFile(DocumentsFileUI file);

    public DocumentsFileUI getFile() {
        return mFile;
    }

    public static FileActionsBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent, the root element's layout attributes have no parent to apply them,
        // so the caller sets sizing when it adds the view.
        return androidx.databinding.DataBindingUtil.inflate(inflater,
                com.branelor.clevelansc.R.layout.documents_interaction_dialog, null, false);
    }
}
