/*
 * Binds a document detail screen. The file held in the view model's file LiveData fills the text,
 * avatar and visibility of the detail views, while the separate document variable only picks the
 * owner label shown in dateText. setDocument and setViewModel store their value, set a dirty bit
 * and ask for a rebind, and onFieldChange sets another bit when the observed LiveData changes.
 * executeBindings later copies and clears all bits and updates only the views whose inputs
 * changed. mDirtyFlags is the state these methods share, and the setters and executeBindings
 * change it only inside synchronized(this).
 */
package app.documents.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import app.documents.adapters.DocumentDetailsViewModel
import app.documents.adapters.DocumentFileTypes
import app.documents.mapper.OwnerUI
import app.ui.helpers.loadInitialsAvatar
import app.ui.helpers.setVisibleOrGone
import androidx.databinding.adapters.TextViewBindingAdapter
import com.branelor.clevelansc.R
import com.branelor.materials.documents.ui.models.DocumentUI
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

/**
 * The private constructor takes the slot array from mapBindings and passes twelve entries, chosen
 * by index, to DocumentBinding; slot 0 is the root CoordinatorLayout and is read in init.
 */
class DocumentDetailBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) :
    DocumentBinding(
        bindingComponent,
        view,
        bindings[11] as MaterialTextView,
        bindings[3] as AppCompatImageView,
        bindings[7] as AppCompatImageView,
        bindings[9] as MaterialTextView,
        bindings[2] as MaterialTextView,
        bindings[6] as MaterialTextView,
        bindings[1] as MaterialTextView,
        bindings[10] as MaterialTextView,
        bindings[13] as MaterialToolbar,
        bindings[5] as MaterialTextView,
        bindings[4] as MaterialTextView,
        bindings[8] as MaterialTextView,
    ) {

    // bit 0: file LiveData, bit 1: document, bit 2: view model, bit 3: full rebind
    var mDirtyFlags: Long = -1L

    /**
     * mapBindings walks the inflated view tree into an array of 21 slots, and viewsWithIds places
     * the views with those ids at slots 12 to 20.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 21, null, viewsWithIds),
    )

    init {
        // Once mapBindings has placed the bound views, their tags are cleared along with the
        // root's tag.
        titleText.tag = null
        backIcon.tag = null
        shareIcon.tag = null
        nameText.tag = null
        dateText.tag = null
        sizeText.tag = null
        (bindings[0] as CoordinatorLayout).tag = null
        ownerText.tag = null
        typeText.tag = null
        descriptionText.tag = null
        linkText.tag = null
        statusText.tag = null
        // Storing the binding on the root view under R.id.dataBinding lets code that holds only
        // the view get this object back.
        view.setTag(R.id.dataBinding, this)
        // invalidateAll replaces the initial -1 with bit 3 alone; both masks in executeBindings
        // include bit 3, so the first pass updates every view.
        invalidateAll()
    }

    /**
     * Any bit still set, including the -1 present before init runs, means executeBindings still
     * has work to do.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * The value is assigned instead of ORed in, because bit 3 already selects every branch and
     * other bits would add nothing.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Only the file LiveData, registered as local field 0 in executeBindings, is observed. A
     * change reported with field id 0 marks bit 0 and returns true so the base class schedules a
     * rebind; any other id returns false and leaves the flags unchanged.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        var changed = false
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                changed = true
            }
        }
        return changed
    }

    /**
     * Variable id 10 goes to setDocument and 47 to setViewModel, and any other id returns false. A
     * value of the wrong type fails the cast with ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            10 -> setDocument(variable as DocumentUI?)
            47 -> setViewModel(variable as DocumentDetailsViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Bit 1 is read only by the owner-label branch of executeBindings, so a new document never
     * touches the file-driven views.
     */
    override fun setDocument(document: DocumentUI?) {
        this.mDocument = document
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(10)
        requestRebind()
    }

    /**
     * Bit 2 falls inside the 0xd mask, so a new view model re-registers the LiveData observer and
     * refreshes every file-driven view.
     */
    override fun setViewModel(viewModel: DocumentDetailsViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(47)
        requestRebind()
    }

    override fun executeBindings() {
        // Flags are read and reset in one synchronized block, so a setter that runs during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val document = mDocument
        val viewModel = mViewModel

        // 0xa covers bits 1 and 3 (document, full rebind), and 0xd covers bits 0, 2 and 3 (file
        // LiveData, view model, full rebind). Example: after only setViewModel the flags are 0x4,
        // so 0x4 and 0xa = 0 while 0x4 and 0xd = 4; the owner label keeps its text while the file
        // views refresh.
        val documentFlag = dirtyFlags and 0xaL
        val documentFlag1 = dirtyFlags and 0xdL

        var viewModelFileLiveDataD: DocumentsFileUI? = null
        var viewModelFileLiveDataDGroups: String? = null
        var viewModelFileLiveDataDName: String? = null
        var viewModelFileLiveDataDFileSize: String? = null
        var viewModelFileLiveDataDCreatedAt: String? = null
        var viewModelFileLiveDataDOwnerAvatar: String? = null
        var viewModelFileLiveDataDOwnerName: String? = null
        var viewModelFileLiveDataDOwnerEmail: String? = null
        var avatarVisible = false
        var groupsVisible = false
        var ownerNameVisible = false
        var ownerEmailVisible = false
        var ownerLabelText: String? = null

        if (documentFlag1 != 0L) {
            var viewModelFileLiveData: LiveData<*>? = null
            if (viewModel != null) {
                viewModelFileLiveData = viewModel.file
            }
            // Registering under slot 0 replaces any earlier observer. With no view model, null is
            // registered, which drops the observation, and every file value below stays null.
            updateLiveDataRegistration(0, viewModelFileLiveData)

            // The current value is read right away. If it is null, every derived string stays
            // null, and a value of another type fails the cast.
            viewModelFileLiveDataD = viewModelFileLiveData?.value as DocumentsFileUI?
            var viewModelFileLiveDataDOwner: OwnerUI? = null
            if (viewModelFileLiveDataD != null) {
                viewModelFileLiveDataDOwner = viewModelFileLiveDataD.owner
                viewModelFileLiveDataDFileSize = viewModelFileLiveDataD.fileSize
                viewModelFileLiveDataDGroups = viewModelFileLiveDataD.groups
                viewModelFileLiveDataDCreatedAt = viewModelFileLiveDataD.createdAt
                viewModelFileLiveDataDName = viewModelFileLiveDataD.name
            }
            if (viewModelFileLiveDataDOwner != null) {
                viewModelFileLiveDataDOwnerName = viewModelFileLiveDataDOwner.name
                viewModelFileLiveDataDOwnerAvatar = viewModelFileLiveDataDOwner.avatar
                viewModelFileLiveDataDOwnerEmail = viewModelFileLiveDataDOwner.email
            }
            // A null string does not count as empty, so a missing field keeps its view visible and
            // only an empty string hides it. Example: groups "" gives groupsVisible false, while
            // groups null gives true.
            val groupsEmpty = viewModelFileLiveDataDGroups?.isEmpty() ?: false
            val ownerNameEmpty = viewModelFileLiveDataDOwnerName?.isEmpty() ?: false
            groupsVisible = !groupsEmpty
            val ownerEmailEmpty = viewModelFileLiveDataDOwnerEmail?.isEmpty() ?: false
            ownerNameVisible = !ownerNameEmpty
            ownerEmailVisible = !ownerEmailEmpty
            // The avatar shows only when neither the owner email nor the owner name is an empty
            // string.
            avatarVisible = ownerEmailVisible and ownerNameVisible
        }
        if (documentFlag1 != 0L) {
            // View names do not match the values they show, e.g. titleText gets the creation
            // date; the mapping here is the one the screen relies on.
            TextViewBindingAdapter.setText(titleText, viewModelFileLiveDataDCreatedAt)
            setVisibleOrGone(backIcon, avatarVisible)
            // The owner avatar and owner name go to loadInitialsAvatar with the last three
            // arguments null; both are null when the file or its owner is missing.
            loadInitialsAvatar(
                backIcon,
                viewModelFileLiveDataDOwnerAvatar,
                viewModelFileLiveDataDOwnerName,
                null,
                null,
                null
            )
            // shareIcon, sizeText and statusText all follow groupsVisible, so a single empty
            // groups string hides all three.
            setVisibleOrGone(shareIcon, groupsVisible)
            DocumentFileTypes.setLinkVisibility(nameText, viewModelFileLiveDataD)
            setVisibleOrGone(sizeText, groupsVisible)
            TextViewBindingAdapter.setText(ownerText, viewModelFileLiveDataDName)
            TextViewBindingAdapter.setText(typeText, viewModelFileLiveDataDFileSize)
            // typeText gets its size text before setLinkVisibility receives the whole file object
            // for it.
            DocumentFileTypes.setLinkVisibility(typeText, viewModelFileLiveDataD)
            // descriptionText and linkText each follow their own emptiness flag, independent of
            // avatarVisible.
            setVisibleOrGone(descriptionText, ownerEmailVisible)
            TextViewBindingAdapter.setText(descriptionText, viewModelFileLiveDataDOwnerEmail)
            setVisibleOrGone(linkText, ownerNameVisible)
            TextViewBindingAdapter.setText(linkText, viewModelFileLiveDataDOwnerName)
            setVisibleOrGone(statusText, groupsVisible)
            TextViewBindingAdapter.setText(statusText, viewModelFileLiveDataDGroups)
        }
        // This branch runs only for a document change or a full rebind; changes to the file
        // LiveData leave the label as it is.
        if (documentFlag != 0L) {
            val ownerLabel = dateText
            if (ownerLabel != null) {
                // forms are "created", everything else is "uploaded"
                if (document is DocumentsFileUI) {
                    // The comparison is exact and case-sensitive, so only a mimeType equal to
                    // "forms" selects created_by, and a folder always gets uploaded_by.
                    if (document.mimeType == "forms") {
                        val context = ownerLabel.context
                        if (context != null) {
                            ownerLabelText = context.getString(R.string.created_by)
                        }
                    } else {
                        val context = ownerLabel.context
                        if (context != null) {
                            ownerLabelText = context.getString(R.string.uploaded_by)
                        }
                    }
                } else if (document is DocumentsFolderUI) {
                    val context = ownerLabel.context
                    if (context != null) {
                        ownerLabelText = context.getString(R.string.uploaded_by)
                    }
                } else {
                    // A null document, or any other DocumentUI type, gets the literal text
                    // "Unknown" rather than a string resource.
                    ownerLabelText = "Unknown"
                }
                // setText also runs when ownerLabelText stayed null, for instance when the context
                // was null, and that clears the label.
                ownerLabel.setText(ownerLabelText)
            }
        }
    }

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            // These ids get fixed slots 12 to 20 in the mapBindings array; the toolbar lands at
            // slot 13, which the constructor casts to MaterialToolbar.
            viewsWithIds.put(R.id.appBarLayout, 12)
            viewsWithIds.put(R.id.toolbar, 13)
            viewsWithIds.put(R.id.cl_staff_container, 14)
            viewsWithIds.put(R.id.label_name_tv, 15)
            viewsWithIds.put(R.id.label_date_added_tv, 16)
            viewsWithIds.put(R.id.label_scheduled_tv, 17)
            viewsWithIds.put(R.id.scheduled_tv, 18)
            viewsWithIds.put(R.id.label_closed_tv, 19)
            viewsWithIds.put(R.id.closed_tv, 20)
        }
    }
}
