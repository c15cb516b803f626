/*
 * Binds one staff member's detail layout to the selectedStaff LiveData of a StaffDetailViewModel.
 * Changes set bits in dirtyFlags under a lock. executeBindings reads the current StaffMemberUI
 * once to fill the avatar, name, department, phone, title and link views, and hides the optional
 * views when their values are empty. Bit 0 marks a selectedStaff change, bit 1 a new view model
 * and bit 2 invalidateAll, and every view is refreshed whenever any of these bits is set.
 */
package app.staff.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.staff.StaffDetailViewModel
import app.ui.AppUtils
import app.ui.helpers.setVisibleIfFalse
import androidx.databinding.adapters.TextViewBindingAdapter
import com.branelor.clevelansc.R
import com.branelor.media.staff.ui.model.StaffMemberUI
import locale.AppLocale

/**
 * The nine-slot array from mapBindings holds the root at 0, the avatar ImageView at 1, the six
 * TextViews at 2 to 7 in the order BaseStaffMemberBinding takes them, and the button list at 8.
 */
class StaffMemberItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : BaseStaffMemberBinding(
    bindingComponent,
    view,
    os[8] as RecyclerView,
    os[1] as ImageView,
    os[4] as TextView,
    os[3] as TextView,
    os[2] as TextView,
    os[6] as TextView,
    os[5] as TextView,
    os[7] as TextView
) {

    companion object {

        private val VIEW_ID_INDEXES: SparseIntArray =
            SparseIntArray().apply {
                put(
                    R.id.rv_staff_buttons,
                    8
                )
            }
    }

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 9, null, VIEW_ID_INDEXES)
    )


    /**
     * Every bit starts set; invalidateAll in init replaces this with 4 before the first bind.
     */
    private var dirtyFlags: Long = -1

    init {
        (os[0] as ConstraintLayout).setTag(null)
        avatarView.setTag(null)
        departmentView.setTag(null)
        lastNameView.setTag(null)
        this.firstNameView.setTag(null)
        phoneView.setTag(null)
        titleView.setTag(null)
        linkView.setTag(null)
        view.setTag(
            R.id.dataBinding,
            this
        )
        invalidateAll()
    }

    override fun setViewModel(viewModel: StaffDetailViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // Bit 1 is inside mask 7, so a new view model makes the next bind re-register
            // selectedStaff and refresh every view.
            dirtyFlags = dirtyFlags or (1L shl 1)
        }
        notifyPropertyChanged(47)
        requestRebind()
    }

    override
    protected fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val vm = viewModel
        var itemAviLive: LiveData<*>? = null
        var fullName: String? = null
        var deptIsStub = false
        var phoneIsStub = false
        var titleIsStub = false
        var aviLink: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var deptLive: String? = null
        var avatar: String? = null
        var phoneLive: String? = null
        var titleLive: String? = null
        // Mask 7 covers all three bits, so any pending change re-reads selectedStaff. When the
        // view model or its value is null, every text stays null and all stub flags stay false.
        if (dirtyFlags and (7L shl 0) != 0L) {
            itemAviLive = vm?.selectedStaff
            updateLiveDataRegistration(
                0,
                itemAviLive
            )
            val staff = itemAviLive?.value as StaffMemberUI?

            fullName = staff?.fullName

            staff?.let {
                deptLive = it.department
                // A null department counts as not empty, so only an empty string sets deptIsStub:
                // "" gives true and null gives false. Phone and title follow the same rule.
                deptIsStub = deptLive?.isEmpty() ?: false
                aviLink = it.link
                lastName = it.last
                firstName = it.first
                avatar = it.avatar
                phoneLive = it.phoneNumber
                titleLive = it.title

                phoneIsStub = phoneLive?.isEmpty() ?: false
                titleIsStub = titleLive?.isEmpty() ?: false
            }
        }
        var avatarLabel: String? = null
        if (dirtyFlags and (7L shl 0) != 0L) {
            // The avatar description is formatted with the full name read above and is applied
            // only when the build SDK is at least 4.
            avatarLabel = avatarView.resources
                .getString(
                    R.string.avatar_description,
                    *arrayOf(fullName)
                )

            if (getBuildSdkInt() >= 4) {
                avatarView.setContentDescription(avatarLabel)
            }
        }
        if (dirtyFlags and (7L shl 0) != 0L) {
            AppLocale.loadAvatar(
                avatarView,
                avatar,
                firstName,
                lastName
            )
            setVisibleIfFalse(
                departmentView,
                deptIsStub
            )
            TextViewBindingAdapter.setText(
                departmentView,
                deptLive
            )
            TextViewBindingAdapter.setText(
                lastNameView,
                lastName
            )
            TextViewBindingAdapter.setText(
                firstNameView,
                firstName
            )
            setVisibleIfFalse(
                phoneView,
                phoneIsStub
            )
            TextViewBindingAdapter.setText(
                phoneView,
                phoneLive
            )
            setVisibleIfFalse(
                titleView,
                titleIsStub
            )
            TextViewBindingAdapter.setText(
                titleView,
                titleLive
            )

            // The link text is whatever extractMatch returns for the link. It is written only when
            // linkView is a TextView that is not a Button, and the view's visibility follows
            // whether that result is empty.
            val groupLinkName = AppUtils.extractMatch(aviLink)
            if (linkView !is Button && linkView is TextView) {
                linkView.setText(groupLinkName)
            }

            setVisibleIfFalse(
                linkView,
                groupLinkName.isEmpty()
            )
        }
    }

    override
    fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override
    fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4
        }
        requestRebind()
    }

    override
    protected fun onFieldChange(
        localFieldId: Int,
        `object`: Any,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeVmSelectedStaff(
                    `object` as MutableLiveData<*>,
                    fieldId
                )
            }
        }
        return false
    }

    private
    fun onChangeVmSelectedStaff(
        vm: MutableLiveData<*>,
        fieldId: Int
    ): Boolean {
        // Only field id 0, a change of the LiveData value, marks bit 0 and returns true to request
        // a rebind; other ids leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or (1L shl 0)
            }
            return true
        }
        return false
    }
}
