/*
 * Binds the staff list screen's toolbar, swipe-refresh layout and empty-state text to a
 * StaffViewModel through a bit mask of dirty flags. Setters and LiveData change callbacks set bits
 * under a lock and request a rebind. executeBindings takes and clears the mask, re-reads only the
 * LiveData whose bits are set, and updates just the affected views. Bits 0 to 2 track
 * staffCountState, pagedList and pendingCountState, bit 3 the view model itself and bit 4 a full
 * invalidation.
 */
package app.staff.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.models.SchoolsModel
import app.models.SectionModel
import app.ui.helpers.setRefreshAction
import app.ui.helpers.setVisibleIfFalse
import com.branelor.clevelansc.R
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import androidx.paging.PagedList
import staff2.StaffViewModel
import staffmember.StaffToolbarCallback

/**
 * Receives the seven-slot view array from mapBindings: slot 0 is the root, slots 1 to 3 and 6 go
 * to StaffBinding, and slots 4 to 6 are the ids listed in VIEW_ID_INDEXES.
 */
class StaffListBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : StaffBinding(
    bindingComponent,
    view,
    os[6] as RecyclerView,
    os[2] as SwipeRefreshLayout,
    os[1] as MaterialToolbar,
    os[3] as MaterialTextView
),
    StaffToolbarCallback.Listener {

    companion object {

        /**
         * Maps views that have no binding expressions to their slot in the array; each index must
         * stay below the slot count of 7 passed to mapBindings.
         */
        private val VIEW_ID_INDEXES: SparseIntArray =
            SparseIntArray().apply {
                put(
                    R.id.appBarLayout,
                    4
                )
                put(
                    R.id.cl_staff_container,
                    5
                )
                put(
                    R.id.rv_staff_list,
                    6
                )
            }
    }

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 7, null, VIEW_ID_INDEXES)
    )


    /**
     * Starts with every bit set; init then replaces it with 16 through invalidateAll.
     */
    private var dirtyFlags: Long = -1
    private val toolbarCallback: StaffToolbarCallback

    init {
        (os[0] as CoordinatorLayout).setTag(null)
        swipeRefreshLayout.setTag(null)
        toolbar.setTag(null)
        emptyStateView.setTag(null)
        view.setTag(
            R.id.dataBinding,
            this
        )
        toolbarCallback = StaffToolbarCallback(this)
        invalidateAll()
    }

    // A pull on the list refreshes the staff pages.
    override fun onRefresh(sourceId: Int) {
        viewModel?.pagingHelper?.refresh?.invoke()
    }

    override fun setViewModel(viewModel: StaffViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // Bit 3 falls inside all three LiveData masks, so a new view model re-registers every
            // LiveData and redraws the title, the subtitle and the empty state.
            dirtyFlags = dirtyFlags or (1L shl 3)
        }
        notifyPropertyChanged(47)
        requestRebind()
    }

    override
    protected fun executeBindings() {

        var dirtyFlags: Long
        // The mask is copied and cleared under the lock, so a change arriving during the bind sets
        // its bit again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        val vm = viewModel

        var schoolName: String? = null
        var hasStaff = false
        var period: String? = null
        if (dirtyFlags and (0b11111L shl 0) != 0L) {
            // Mask 0b11001 is bits 0, 3 and 4: a staffCountState change, a new view model or
            // invalidateAll. With only bit 0 set, this block and the subtitle update run, but the
            // list and title work is skipped.
            if (dirtyFlags and (0b11001L shl 0) != 0L) {
                val schoolsLive: LiveData<*>? = vm?.staffCountState
                // The slot numbers 0, 1 and 2 passed here are the localFieldId values that
                // onFieldChange later dispatches on.
                updateLiveDataRegistration(
                    0,
                    schoolsLive
                )
                val school = schoolsLive?.value as SchoolsModel?
                schoolName = school?.name
            }
            val pageListLiveData: LiveData<PagedList<StaffMemberUI>>?

            if (dirtyFlags and (0b11010L shl 0) != 0L) {
                pageListLiveData = vm?.pagedList
                updateLiveDataRegistration(
                    1,
                    pageListLiveData
                )
                val staffResource: PagedList<StaffMemberUI>? = pageListLiveData?.value
                val size = staffResource?.size
                // Elvis binds tighter than >, so a null list counts as size 0 and hasStaff is
                // false.
                hasStaff = size ?: 0 > 0
            }
            if (dirtyFlags and (0b11100L shl 0) != 0L) {
                val pendingCount: LiveData<*>? = vm?.pendingCountState
                updateLiveDataRegistration(
                    2,
                    pendingCount
                )
                val section = pendingCount?.value as SectionModel?
                if (section != null) {
                    period = section.name
                }
            }
        }
        // Only bit 4 reaches this, and only invalidateAll sets it, so the refresh action is
        // attached on the first bind and after later invalidations, not on each data change.
        if (dirtyFlags and (1L shl 4) != 0L) {
            setRefreshAction(
                swipeRefreshLayout,
                toolbarCallback
            )
        }
        if (dirtyFlags and (0b11001L shl 0) != 0L) {
            toolbar.setSubtitle(schoolName)
        }
        if (dirtyFlags and (0b11100L shl 0) != 0L) {
            toolbar.setTitle(period)
        }
        if (dirtyFlags and (0b11010L shl 0) != 0L) {
            setVisibleIfFalse(
                emptyStateView,
                hasStaff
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
            dirtyFlags = 16
        }
        requestRebind()
    }

    override
    protected fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeVmStaffCountState(
                    `object` as LiveData<*>?,
                    fieldId
                )
            }
            1 -> {
                return onChangeVmPagedList(
                    `object` as LiveData<*>?,
                    fieldId
                )
            }
            2 -> {
                return onChangeVmPendingCountState(
                    `object` as LiveData<*>?,
                    fieldId
                )
            }
        }
        return false
    }

    private
    fun onChangeVmStaffCountState(
        vm: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        // Field id 0 means the LiveData value itself changed: the bit is set and true is returned
        // so the framework schedules a rebind, while other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or (1L shl 0)
            }
            return true
        }
        return false
    }

    private
    fun onChangeVmPagedList(
        vm: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or (1L shl 1)
            }
            return true
        }
        return false
    }

    private
    fun onChangeVmPendingCountState(
        vm: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or (1L shl 2)
            }
            return true
        }
        return false
    }
}
