/*
 * Binds one file row of a document list. File name, size, icon and a divider flag come from the
 * file, the options button's visibility depends on the file extension and on the view model, and
 * two ActionListener objects route clicks back through onAction. The setters store their value,
 * set a dirty bit and request a rebind, and executeBindings copies and clears the bits under the
 * object's lock and updates only the views tied to them. Clicks bypass the flags: onAction reads
 * mFile and mViewModel at the moment of the tap.
 */
package app.documents.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import app.documents.adapters.ActionDocumentsFragmentToDocumentPreviewFragment
import app.documents.adapters.DocumentFileTypes
import app.documents.adapters.DocumentsListViewModel
import app.ui.helpers.setVisibleIfFalse
import app.ui.helpers.setVisibleOrGone
import androidx.databinding.adapters.TextViewBindingAdapter
import com.branelor.clevelansc.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.documents.listeners.ActionListener
import java.util.Locale

/**
 * The constructor casts slots 1 to 5 into the views handed to DocumentsFileDetailBinding; slot 0
 * is the root layout, taken in init.
 */
class DocumentFileItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : DocumentsFileDetailBinding(
    bindingComponent, view,
    bindings[3] as MaterialButton,
    bindings[2] as AppCompatImageView,
    bindings[4] as MaterialTextView,
    bindings[5] as MaterialTextView,
    bindings[1] as View
), ActionListener.ActionListenerCallback {

    // bit 0: file, bit 1: view model, bit 2: full rebind
    var mDirtyFlags: Long = -1L
    /**
     * The root row layout comes from slot 0 and receives rootClickListener.
     */
    val rootLayout: ConstraintLayout
    /**
     * Both listeners are created once in init, with source id 1 for the row and 2 for the options
     * button; onAction tells the clicks apart by these ids.
     */
    val rootClickListener: ActionListener
    val buttonClickListener: ActionListener

    /**
     * No id map is passed, so all six slots are filled by mapBindings without viewsWithIds.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 6, null, null),
    )

    init {
        optionsButton.tag = null
        fileIconIV.tag = null
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        fileSizeTV.tag = null
        labelTV.tag = null
        valueTV.tag = null
        view.setTag(R.id.dataBinding, this)
        // The listeners are built before invalidateAll, so the full-rebind pass finds them ready
        // to attach.
        rootClickListener = ActionListener(this, 1)
        buttonClickListener = ActionListener(this, 2)
        invalidateAll()
    }

    /**
     * Bit 0 selects the file views and the options check.
     */
    override fun setFile(file: DocumentsFileUI?) {
        this.mFile = file
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(13)
        requestRebind()
    }

    /**
     * Bit 1 only recomputes the options visibility; the click listeners read mViewModel when a tap
     * arrives.
     */
    override fun setViewModel(viewModel: DocumentsListViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(47)
        requestRebind()
    }

    /**
     * Source 1 (row): with a view model set, previewPage is reset to 0 and the preview opens with
     * this file, which must be set by then or the !! throws NullPointerException. Source 2
     * (options): the file goes to openFile when both file and view model are set. Any other id, or
     * a missing view model, does nothing.
     */
    override fun onAction(sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val file = mFile
                val viewModel = mViewModel
                if (viewModel != null) {
                    file?.let(viewModel::openFile)
                }
            }
        } else {
            val file = mFile
            val viewModel = mViewModel
            if (viewModel != null) {
                val previewFile = file!!
                viewModel.previewPage.setValue(0)
                viewModel.navigate(ActionDocumentsFragmentToDocumentPreviewFragment(previewFile))
            }
        }
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        var documentDocumentsFileGetExtensionJavaLangObjectJavaLangString: String? = null
        val file = mFile
        val viewModel = mViewModel
        // 0x5 means file or full rebind, 0x7 means any bit, and 0x4 means full rebind only, which
        // is the one pass that attaches the click listeners.
        val fileFlag = dirtyFlags and 0x5L
        val documentFlag = dirtyFlags and 0x7L
        val viewModelFlag1 = dirtyFlags and 0x4L
        var fileName: String? = null
        var fileSize: String? = null
        var dividerVisibleFlag = false
        var optionsVisible = false
        if (documentFlag != 0L) {
            if (fileFlag != 0L) {
                var childFile = false
                if (file != null) {
                    fileName = file.name
                    childFile = file.childFile
                    fileSize = file.fileSize
                }
                // A null file leaves childFile false, so the flag becomes true.
                dividerVisibleFlag = !childFile
            }
            if (file != null) {
                documentDocumentsFileGetExtensionJavaLangObjectJavaLangString = file.fileExtension
            }
            // Example: "PDF" lowercases to "pdf" and shows the button, "HTML" gives "html" and
            // hides it, and a null extension or no view model leaves it hidden. The prefix check
            // is case-sensitive on the lowercased copy.
            if (viewModel != null && documentDocumentsFileGetExtensionJavaLangObjectJavaLangString != null) {
                // web pages and links have no options
                val extension: String = documentDocumentsFileGetExtensionJavaLangObjectJavaLangString
                val lowerCaseExtension = extension.lowercase(Locale.getDefault())
                if (!lowerCaseExtension.startsWith("htm", false)) {
                    if (extension.lowercase(Locale.getDefault()) != "link") {
                        optionsVisible = true
                    }
                }
            }
        }
        // Options visibility is recomputed on any dirty bit, so setting only the view model can
        // show or hide the button.
        if (documentFlag != 0L) {
            setVisibleOrGone(optionsButton, optionsVisible)
        }
        if (viewModelFlag1 != 0L) {
            optionsButton.setOnClickListener(buttonClickListener)
            rootLayout.setOnClickListener(rootClickListener)
        }
        // setLinkVisibility runs on fileSizeTV after its text is set. valueTV's visibility goes
        // through setVisibleIfFalse with the negated childFile value.
        if (fileFlag != 0L) {
            DocumentFileTypes.setFileIcon(fileIconIV, file)
            TextViewBindingAdapter.setText(fileSizeTV, fileSize)
            DocumentFileTypes.setLinkVisibility(fileSizeTV, file)
            TextViewBindingAdapter.setText(labelTV, fileName)
            setVisibleIfFalse(valueTV, dividerVisibleFlag)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Resets the flags to bit 2 only, which lies inside all three masks, so every branch runs.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * No observable field is registered, so field changes never cause a rebind.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }
}
