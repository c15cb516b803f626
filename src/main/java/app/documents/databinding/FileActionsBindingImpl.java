/*
 * Shows a file's icon, size and name in the actions view. setFile sets bit 0x1 and invalidateAll
 * sets bit 0x2 in mDirtyFlags, and each then requests a rebind. executeBindings takes and clears
 * the flags under the lock and, when either bit is set, reads size and name from the file and
 * writes them along with the icon. With no file, both texts are set to null and setFileIcon still
 * receives null.
 */
package app.documents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.documents.adapters.DocumentFileTypes;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.clevelansc.R;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FileActionsBindingImpl extends FileActionsBinding {

    /**
     * The ids here fill slots 4 to 9 of the mapped array, and the four buttons come from slots 6
     * to 9, so copyLinkButton is slot 8 and viewDetailsButton is slot 9.
     */
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        mViewsWithIds.put(R.id.view_shape, 4);
        mViewsWithIds.put(R.id.view_separator, 5);
        mViewsWithIds.put(R.id.button_send_file, 6);
        mViewsWithIds.put(R.id.button_download_file, 7);
        mViewsWithIds.put(R.id.button_copy_file_link, 8);
        mViewsWithIds.put(R.id.button_view_details, 9);
    }

    public long mDirtyFlags;

    public FileActionsBindingImpl(View _root, androidx.databinding.DataBindingComponent _bindingComponent) {
        // mapBindings gathers 10 views, and mViewsWithIds supplies the slots found by id.
        this(
                _bindingComponent,
                _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 10, null, mViewsWithIds)
        );
    }

    private FileActionsBindingImpl(
            androidx.databinding.DataBindingComponent _bindingComponent,
            View _root,
            Object[] _views
    ) {
        super(
                _bindingComponent,
                _root,
                (MaterialButton) _views[8],
                (MaterialButton) _views[7],
                (MaterialButton) _views[6],
                (MaterialButton) _views[9],
                (ImageView) _views[1],
                (MaterialTextView) _views[3],
                (MaterialTextView) _views[2]
        );
        View separatorView = (View) _views[5];
        View shapeBackground = (View) _views[4];
        // -1 marks every bit dirty, but invalidateAll two steps later replaces it with 0x2.
        mDirtyFlags = -1L;

        shapeView.setTag(null);
        sizeText.setTag(null);
        ((ConstraintLayout) _views[0]).setTag(null);
        nameText.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setFile(DocumentsFileUI file) {
        mFile = file;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 13 is the same one DocumentsFileItemBindingImpl notifies from its own
        // setFile.
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under one lock means a setFile during the bind sets a
            // new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String textViewAndroidTextFileFileSize = null;
        String textViewAndroidTextFileName = null;
        DocumentsFileUI file = mFile;

        if ((dirtyFlags & 0x3L) != 0) {
            if (file != null) {
                textViewAndroidTextFileFileSize = file.getFileSize();
                textViewAndroidTextFileName = file.getName();
            }

            // The icon and both texts are written together, so a pass for either a new file or a
            // full refresh updates all three views.
            DocumentFileTypes.setFileIcon(shapeView, file);
            TextViewBindingAdapter.setText(sizeText, textViewAndroidTextFileFileSize);
            TextViewBindingAdapter.setText(nameText, textViewAndroidTextFileName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int userState) {
        // The base constructor reserved no observed fields, so no registered change arrives here
        // and false is always returned.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
