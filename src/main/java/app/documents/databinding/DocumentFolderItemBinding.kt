/*
 * Binds one folder row. The folder name, an item-count label and several visibility values come
 * from the folder, and two ActionListener objects send row and options-button clicks to onAction.
 * The setters store the value, set a dirty bit and request a rebind. executeBindings copies and
 * clears the bits under the object's lock, then adds extra bits to its local copy to record which
 * branches apply before it updates the views. Clicks use mFolder and mViewModel as they are at the
 * moment of the tap.
 */
package app.documents.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import app.documents.adapters.DocumentsListViewModel
import app.ui.helpers.setVisibleIfFalse
import androidx.databinding.adapters.TextViewBindingAdapter
import com.branelor.clevelansc.R
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.documents.listeners.ActionListener

/**
 * The constructor casts slots 1 to 4 for DocumentsFolderBinding; slot 0 is the root layout, read
 * in init.
 */
class DocumentFolderItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : DocumentsFolderBinding(
    bindingComponent, view,
    bindings[4] as MaterialButton,
    bindings[3] as MaterialTextView,
    bindings[2] as MaterialTextView,
    bindings[1] as View
), ActionListener.ActionListenerCallback {

    // bit 0: folder, bit 1: view model, bit 2: full rebind; higher bits select branches
    var mDirtyFlags: Long = -1L
    /**
     * The root row layout comes from slot 0 and receives rootClickListener.
     */
    val rootLayout: ConstraintLayout
    /**
     * Source ids 1 (row) and 2 (options button) let onAction tell the two clicks apart.
     */
    val rootClickListener: ActionListener
    val buttonClickListener: ActionListener

    /**
     * mapBindings fills six slots, and viewsWithIds puts the folder icon at slot 5.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 6, null, viewsWithIds),
    )

    init {
        optionsButton.tag = null
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        labelTV.tag = null
        folderNameTV.tag = null
        dividerView.tag = null
        view.setTag(R.id.dataBinding, this)
        // The listeners exist before invalidateAll, so the full-rebind pass can attach them.
        rootClickListener = ActionListener(this, 1)
        buttonClickListener = ActionListener(this, 2)
        invalidateAll()
    }

    /**
     * Apart from a full rebind, bit 0 is the only input bit executeBindings reacts to.
     */
    override fun setFolder(folder: DocumentsFolderUI?) {
        this.mFolder = folder
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(14)
        requestRebind()
    }

    /**
     * executeBindings tests only masks built from bits 0 and 2, so a new view model changes no
     * view; onAction reads it when a click arrives.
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
     * Source 2 passes the folder to openFile when both folder and view model are set. Source 1
     * needs a folder once a view model is set, or the !! throws NullPointerException, and then
     * pushes the folder id to folderIdSource for child or root folders. Other ids do nothing.
     */
    override fun onAction(sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val folder = mFolder
                val viewModel = mViewModel
                if (viewModel != null) {
                    folder?.let(viewModel::openFile)
                }
            }
        } else {
            val folder = mFolder
            val viewModel = mViewModel
            if (viewModel != null) {
                val openedFolder = folder!!
                // only child or root folders can be opened
                if (openedFolder.childFile || openedFolder.rootDirectory) {
                    viewModel.folderIdSource.setValue(openedFolder.id)
                }
            }
        }
    }

    override fun executeBindings() {
        // This is a var because the pass ORs local branch bits into its copy, and those bits never
        // go back to mDirtyFlags: 0x8/0x10 mark non-child or child, 0x200/0x400 a count of one or
        // any other count, and 0x20|0x80 or 0x40|0x100 hidden or visible.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val folder = mFolder
        val folderFlag = dirtyFlags and 0x5L
        var visible = true
        var itemsText: String? = null
        var documentItemsCountInt = 0
        var documentChildFileBoolean = false
        var documentFolderNameJavaLangString: String? = null
        var isPlural = false
        var dividerVisibleFlag = false
        if (folderFlag != 0L) {
            if (folder != null) {
                documentFolderNameJavaLangString = folder.folderName
                documentItemsCountInt = folder.itemsCount
                documentChildFileBoolean = folder.childFile
            }
            dirtyFlags = if (documentChildFileBoolean) {
                dirtyFlags or 0x10L
            } else {
                dirtyFlags or 0x8L
            }
            // Only a count of exactly 1 is singular. 0 and 5 items both use folder_number_items,
            // while 1 item uses folder_number_item, and each is formatted with the count.
            isPlural = documentItemsCountInt != 1
            dividerVisibleFlag = !documentChildFileBoolean
            dirtyFlags = if (isPlural) {
                dirtyFlags or 0x400L
            } else {
                dirtyFlags or 0x200L
            }
        }
        // rootDirectory is read only for a non-child, non-null folder; otherwise it is false.
        val rootDirectory = if ((dirtyFlags and 0x8L) != 0L && folder != null) folder.rootDirectory else false
        val rString = if ((dirtyFlags and 0x400L) != 0L) {
            labelTV.resources.getString(R.string.folder_number_items, documentItemsCountInt)
        } else {
            null
        }
        val rString2 = if ((dirtyFlags and 0x200L) != 0L) {
            labelTV.resources.getString(R.string.folder_number_item, documentItemsCountInt)
        } else {
            null
        }
        var labelTVInt = 0
        var optionsButtonInt = 0
        if ((dirtyFlags and 0x5L) != 0L) {
            // Child folders stay visible, and others are visible only when they are root
            // directories. Example: a non-child, non-root folder, or a null folder, gets labelTV
            // GONE and optionsButton INVISIBLE, so the button still takes its space in the layout.
            if (!documentChildFileBoolean) {
                visible = rootDirectory
            }
            itemsText = if (isPlural) rString else rString2
            dirtyFlags = if (visible) {
                dirtyFlags or 0x40L or 0x100L
            } else {
                dirtyFlags or 0x20L or 0x80L
            }
            labelTVInt = if (visible) View.VISIBLE else View.GONE
            optionsButtonInt = if (visible) View.VISIBLE else View.INVISIBLE
        }

        // The listeners are attached only on a full rebind.
        if ((dirtyFlags and 0x4L) != 0L) {
            optionsButton.setOnClickListener(buttonClickListener)
            rootLayout.setOnClickListener(rootClickListener)
        }
        if ((dirtyFlags and 0x5L) != 0L) {
            optionsButton.visibility = optionsButtonInt
            TextViewBindingAdapter.setText(labelTV, itemsText)
            labelTV.visibility = labelTVInt
            TextViewBindingAdapter.setText(folderNameTV, documentFolderNameJavaLangString)
            // The divider view receives the negated childFile value through setVisibleIfFalse.
            setVisibleIfFalse(dividerView, dividerVisibleFlag)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Bit 2 falls inside both the 0x5 and 0x4 masks, so every branch runs.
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

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            // The folder icon gets slot 5; the constructor passes only slots 1 to 4 to
            // DocumentsFolderBinding.
            viewsWithIds.put(R.id.img_folder_icon, 5)
        }
    }
}
