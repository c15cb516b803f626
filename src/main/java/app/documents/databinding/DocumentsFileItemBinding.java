/*
 * Binds a view with an action button, an icon and a label to a DocumentsFileUI that the subclass
 * setter stores in mFile. The base constructor gets a count of zero, so nothing is observed for
 * changes.
 */
package app.documents.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.button.MaterialButton;

public abstract class DocumentsFileItemBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final MaterialButton actionButton;

    public final ImageView iconView;

    public final TextView labelText;

    public DocumentsFileUI mFile;

    public DocumentsFileItemBinding(
        Object _bindingComponent, View _root,
        MaterialButton actionButton, 
        ImageView iconView, 
        TextView labelText
    ) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    public abstract void setFile(DocumentsFileUI file);

    public DocumentsFileUI getFile() {
        return mFile;
    }

    public static DocumentsFileItemBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attach set to false returns a detached root that the caller must
        // place in a view hierarchy itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater,
                com.branelor.clevelansc.R.layout.documents_download_dialog_fragment, null, false);
    }
}
