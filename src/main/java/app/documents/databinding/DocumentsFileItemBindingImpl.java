/*
 * Fills the icon and label of a file view from the bound DocumentsFileUI. setFile and
 * invalidateAll each set a bit in dirtyFlags and request a rebind. executeBindings later takes and
 * clears the flags under the lock, builds the label from name, dot and extension, and writes it
 * and the file icon to the views. Nothing inside the file is observed, so a change to the same
 * DocumentsFileUI appears only after setFile or invalidateAll is called again.
 */
package app.documents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.documents.adapters.DocumentFileTypes;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.clevelansc.R;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

// Actual binding implementation
public final class DocumentsFileItemBindingImpl extends DocumentsFileItemBinding {

    /**
     * Bit 0x1 marks a new file and 0x2 a full refresh; the starting -1 is replaced with 0x2 when
     * the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public DocumentsFileItemBindingImpl(
            View _root,
            androidx.databinding.DataBindingComponent _bindingComponent
    ) {
        // mapBindings collects 5 views into an array, and the ids in VIEW_IDS fill slots 3 and 4.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, VIEW_IDS));
    }

    private DocumentsFileItemBindingImpl(
            androidx.databinding.DataBindingComponent _bindingComponent,
            View _root,
            Object[] _views
    ) {
        super(_bindingComponent, _root,
                (MaterialButton) _views[4],
                (ImageView) _views[1],
                (TextView) _views[2]
        );
        ProgressBar progressBar = (ProgressBar) _views[3];
        this.iconView.setTag(null);
        ((MaterialCardView) _views[0]).setTag(null);
        this.labelText.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets DataBindingUtil.getBinding
        // find it from the view later.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.pb_documents_download_dialog, 3);
        VIEW_IDS.put(R.id.b_documents_download_dialog_cancel, 4);
    }

    @Override
    public final void setFile(DocumentsFileUI file) {
        this.mFile = file;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags in one locked step means a setFile that arrives during the
        // bind sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        DocumentsFileUI file = mFile;
        String fileExtension = null;
        String textViewAndroidTextFileA = null;

        long dirtyFlagsBitAndOne = dirtyFlags & 0x3L;
        if (dirtyFlagsBitAndOne != 0) {
            if (file != null) {
                fileExtension = file.getFileExtension();
                textViewAndroidTextFileA = file.getFileName();
            }

            String dot = ".";
            // For a file named report with extension pdf, the label becomes report.pdf.
            textViewAndroidTextFileA = textViewAndroidTextFileA + dot + fileExtension;
        }

        if (dirtyFlagsBitAndOne != 0) {
            DocumentFileTypes.setFileIcon(iconView, file);
            TextViewBindingAdapter.setText(labelText, textViewAndroidTextFileA);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int userState) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
