/*
 * Binds one selectable participant, a RecipientUI, to an avatar, a selected icon and a name.
 * Tapping its layout adds it to the thread's recipient list. The recipient's isSelected
 * ObservableBoolean is registered during executeBindings; when it changes, onFieldChange sets bit
 * 1 and the rebind swaps the avatar for the selected icon. The click handler updates
 * attachmentsState and threadMode on the view model, then launches a thread lookup for the
 * resulting participant ids in the view model's scope.
 */
package app.messages.binding

import app.ui.helpers.setVisibleOrGone
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import app.messages.thread.MessagesThreadViewModel
import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.helpers.ViewUtils
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import kotlinx.coroutines.launch

/**
 * Slots 1, 2, 5 and 3 go to the base class in its parameter order. Slot 0 is the root layout and
 * slot 4 is a barrier.
 */
class ParticipantItemBinding private constructor(
    component: androidx.databinding.DataBindingComponent?, root: View,
    bindings: Array<Any?>,
) : app.messages.binding.ParticipantBindingBase(
    component, root, bindings[1] as android.widget.ImageView,
    bindings[2] as android.widget.ImageView, bindings[5] as android.widget.TextView,
    bindings[3] as android.widget.TextView,
), callback.ClickListener.Listener {

    // bit 0: recipient selection, bit 1: recipient, bit 2: view model, bit 3: full rebind
    var dirtyFlags: Long = -1L
    val mClickHandlerOnClickAndroidViewViewOnClickListener: callback.ClickListener

    constructor(view: View, component: DataBindingComponent?) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds)
    )

    /**
     * layout is taken from slot 0 here rather than through the base constructor. The click
     * listener is attached to it on the first full pass.
     */
    init {
        this.avatar.tag = null
        this.selectedIcon.tag = null

        this.layout = bindings[0] as ConstraintLayout
        this.layout.tag = null

        this.nameText.tag = null

        root.setTag(R.id.dataBinding, this)

        mClickHandlerOnClickAndroidViewViewOnClickListener = callback.ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * The recipient uses bit 2 and the view model uses bit 4. Bit 1 is left for selection changes
     * reported through onFieldChange.
     */
    override fun setRecipient(recipient: com.branelor.rooms.message_thread.ui.models.RecipientUI?) {
        this.recipient = recipient

        synchronized (this) {
            dirtyFlags = dirtyFlags or 2L
        }

        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun setViewModel(viewModel: app.messages.thread.MessagesThreadViewModel?) {
        this.viewModel = viewModel

        synchronized (this) {
            dirtyFlags = dirtyFlags or 4L
        }

        notifyPropertyChanged(47)
        requestRebind()
    }

    /**
     * Does nothing without a view model. A null recipient makes the !! below throw.
     */
    override fun onClick(sourceId: Int) {
        val viewModel = this.viewModel
        if (viewModel != null) {
            val recipient = this.recipient!!
            val recipients = viewModel.attachmentsState

            // Works on a copy of the current list and assigns the copy back, so the state receives
            // a new list object rather than a mutated one.
            val currentRecipients = ArrayList<RecipientUI>()
            val recipientsList = viewModel.attachmentsState.value
            currentRecipients.addAll(recipientsList)

            // Tapping a recipient that is already listed neither removes nor re-selects it; the
            // list is still reassigned unchanged and the lookup still runs. Setting isSelected to
            // true fires the registered observable when the value changes, which marks this row
            // for rebind.
            if (!currentRecipients.contains(recipient)) {
                recipient.isSelected.set(true)

                currentRecipients.add(recipient)
                viewModel.threadMode.value = MessagesThreadViewModel.ThreadMode.CreatingThread
            }

            recipients.value = currentRecipients

            // Reads the value back after assignment and maps each recipient to its userId in list
            // order.
            val newCurrentRecipients = viewModel.attachmentsState.value

            val participants = ArrayList<String>(newCurrentRecipients.size)

            for (recipient in newCurrentRecipients) {
                val userId = recipient.userId
                participants.add(userId)
            }

            // findChatThread runs in the view model's coroutine scope, so it is tied to the view
            // model's lifetime rather than to this row.
            viewModel.viewModelScope.launch {
                viewModel.findChatThread(participants)
            }
        }
    }

    override fun executeBindings() {
        var isSelected = 0
        var isNotSelected = 0
        var isSelectedObservableBoolean: ObservableBoolean? = null
        var dirty: Long
        var fullName: String? = null
        var recipient: RecipientUI? = null
        var recipientAvatar: String? = null
        var recipientFirstName: String? = null
        var fontColor = 0
        var backgroundColor = 0

        synchronized (this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }

        recipient = this.recipient
        var z = false

        // Mask 0xb covers selection, recipient or full rebind. A view-model-only change (bit 4)
        // skips every step because nothing shown here depends on the view model.
        if ((dirty and 0xbL) != 0L) {
            if ((dirty and 0xaL) != 0L) {
                // The local named recipientFirstName holds recipient.fullName, and fullName holds
                // recipient.firstName. So the name text shows the full name and the avatar's
                // content description uses the first name.
                if (recipient != null) {
                    fontColor = recipient.placeHolderFontColor
                    recipientAvatar = recipient.avatarUrl
                    recipientFirstName = recipient.fullName
                    backgroundColor = recipient.placeHolderBackgroundColor
                    fullName = recipient.firstName
                } else {
                    fontColor = 0
                }
            } else {
                recipientAvatar = null
                recipientFirstName = null
                fullName = null
                backgroundColor = 0
            }

            if (recipient != null) {
                isSelectedObservableBoolean = recipient.isSelected
            } else {
                isSelectedObservableBoolean = null
            }

            // Registers the current isSelected under local id 0, replacing any observable from a
            // previous recipient. Passing null drops the registration.
            updateRegistration(0, isSelectedObservableBoolean)
            if (isSelectedObservableBoolean != null) {
                z = isSelectedObservableBoolean.get()
            }

            // Example: isSelected true gives isSelected 1 and isNotSelected 0 (1 xor 1), so the
            // avatar is hidden and the selected icon shown. A null recipient gives the reverse.
            isSelected = if (z) 1 else 0

            isNotSelected = isSelected xor 1

        } else {
            isSelected = 0
            isNotSelected = 0
            recipientAvatar = null
            recipientFirstName = null
            fullName = null
            backgroundColor = 0
        }

        var boolRes: Boolean
        if ((dirty and 0xaL) != 0L) {
            if (Build.VERSION.SDK_INT >= 4) {
                this.avatar.contentDescription = fullName
                this.nameText.contentDescription = recipientFirstName
            }
            ViewUtils.loadInitialsAvatar(this.avatar, recipientAvatar, recipientFirstName, null, backgroundColor, fontColor)
            TextViewBindingAdapter.setText(this.nameText, recipientFirstName)
        }

        if ((dirty and 0xbL) != 0L) {
            boolRes = isNotSelected != 0
            setVisibleOrGone(this.avatar, boolRes)

            boolRes = isSelected != 0
            setVisibleOrGone(this.selectedIcon, boolRes)

        }

        // Only the full-rebind bit attaches the click listener, once after invalidateAll.
        if ((dirty and 0x8L) != 0L) {
            this.layout.setOnClickListener(this.mClickHandlerOnClickAndroidViewViewOnClickListener as View.OnClickListener)
        }
    }

    /**
     * Assigns bit 8, which falls within both the 0xa and 0xb masks, so a full pass redraws
     * everything and attaches the listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        this.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Only the isSelected observable is registered, under local id 0; other ids report no change.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }

        return recipientIsSelected(observable as ObservableBoolean?, fieldId)
    }

    /**
     * ObservableBoolean reports its changes with field id 0. That id sets bit 1 and returns true
     * so a rebind follows; any other id is ignored.
     */
    private fun recipientIsSelected(observable: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Slot 5, the role text view, is passed to the base class. Slot 4 is only mapped.
            sViewsWithIds.put(R.id.barrier, 4)
            sViewsWithIds.put(R.id.tv_participant_role, 5)
        }
    }
}
