/*
 * Binds a streams screen's views to a StreamsViewModel and keeps them current as its observable
 * fields change. Eight view model fields, seven LiveData and one state flow, are registered under
 * local ids 0 to 7, and each change sets one dirty bit through onFieldChange. setViewModel and
 * invalidateAll set the two higher bits, and every change requests a rebind that ends in
 * executeBindings. That method takes a snapshot of the flags and clears them under a lock,
 * re-reads only the fields whose bits are set, and derives visibility flags. It then writes only
 * to the views whose masks match. Chip clicks are routed through onClick to refresh the paged
 * streams.
 */
package app.assessments.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.ui.PostFilter
import androidx.paging.PagedList
import app.stream.StreamsViewModel
import app.ui.helpers.setRefreshAction
import app.ui.helpers.setVisibleOrGone
import callback.ClickListener
import callback.ListenerBinding
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.WaitListProgress
import com.branelor.core_ui.customviews.WaitProgress
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import feature.flags.UiState
import feature.flags.Resource

/**
 * The superclass receives typed views taken from fixed slots of the mapped view array, so each
 * slot index must match the view type it is cast to.
 */
class StreamsBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    objects: Array<Any?>
) : StreamsBinding(
    bindingComponent,
    view,
    objects[5] as Chip?,
    objects[14] as WaitProgress?,
    objects[6] as RecyclerView?,
    objects[3] as SwipeRefreshLayout?,
    objects[12] as TabLayout?,
    objects[2] as MaterialTextView?,
    objects[4] as MaterialTextView?,
    objects[7] as WaitListProgress?
), ClickListener.Listener, ListenerBinding.FieldListener {

    /**
     * mapBindings fills 15 slots (indices 0 to 14) from the inflated hierarchy, using viewIdMap
     * for the views it places by id.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 15, null, viewIdMap)
    )

    private val fieldChangeListener: ListenerBinding
    private val clickListener: ClickListener

    // Bits 0-7 track the observed view model fields, bit 8 the view model itself, bit 9 a full rebind.
    private var dirtyFlags: Long = -1L

    private val constraintLayout: ConstraintLayout = objects[1] as ConstraintLayout
    private val emptyStateLayout: LinearLayout = objects[8] as LinearLayout
    private val noClassesText: TextView = objects[9] as TextView

    /**
     * The tags are cleared after mapping. The root then stores this binding under
     * R.id.dataBinding, so the binding can later be looked up from the view.
     */
    init {
        this.chip.tag = null
        (objects[0] as CoordinatorLayout).tag = null
        constraintLayout.tag = null
        emptyStateLayout.tag = null
        noClassesText.tag = null
        postTypeText.tag = null
        refreshLayout.tag = null
        classNameText.tag = null
        listTypeText.tag = null
        emptyTitleText.tag = null
        view.setTag(R.id.dataBinding, this)
        // onClick ignores the view id it receives, so every click delivered through this listener
        // triggers the same refresh.
        clickListener = ClickListener(this, 2)
        fieldChangeListener = ListenerBinding(this)
        // The first invalidateAll replaces the initial all-ones flags with only the full-rebind
        // bit, so the first executeBindings also attaches the listeners.
        invalidateAll()
    }

    /**
     * The flags are read under the same lock that the change handlers and executeBindings use, so
     * a bit set on another thread is seen here.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR is used because 512 (0x200) is included in every group
            // mask tested in executeBindings, so all views are rewritten anyway.
            dirtyFlags = 512L
        }
        requestRebind()
    }

    /**
     * The local id selects which registered field changed; the ids match the
     * updateLiveDataRegistration and updateStateFlowRegistration calls in executeBindings. A true
     * result reports the change as handled, and an unknown id returns false.
     */
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeViewModelClassesListState(localFieldObj as LiveData<*>?, fieldId)
            }
            1 -> {
                onChangeViewModelAdmissionState(localFieldObj, fieldId)
            }
            2 -> {
                onChangeViewModelSelectedPostType(localFieldObj as LiveData<*>?, fieldId)
            }
            3 -> {
                onChangeViewModelStreamsUiState(localFieldObj as LiveData<*>?, fieldId)
            }
            4 -> {
                onChangeViewModelAuthResult(localFieldObj as LiveData<*>?, fieldId)
            }
            5 -> {
                onChangeViewModelPagedStreamsList(localFieldObj as LiveData<*>?, fieldId)
            }
            6 -> {
                onChangeViewModelTabIndex(localFieldObj as LiveData<*>?, fieldId)
            }
            7 -> {
                onChangeViewModelPagedStreamsState(localFieldObj as LiveData<*>?, fieldId)
            }
            else -> {
                false
            }
        }
    }

    /**
     * Only a whole-value change (field id 0) marks bit 0; any other field id is reported as not
     * handled and leaves the flags unchanged.
     */
    private fun onChangeViewModelClassesListState(data: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }

    /**
     * The parameter is Any? because id 1 is registered through updateStateFlowRegistration, not as
     * a LiveData.
     */
    private fun onChangeViewModelAdmissionState(state: Any?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
    }

    private fun onChangeViewModelSelectedPostType(postType: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangeViewModelStreamsUiState(state: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        return true
    }

    private fun onChangeViewModelAuthResult(result: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        return true
    }

    private fun onChangeViewModelPagedStreamsList(list: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        return true
    }

    private fun onChangeViewModelTabIndex(index: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        return true
    }

    private fun onChangeViewModelPagedStreamsState(state: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        return true
    }

    /**
     * Bit 8 (0x100) makes every field group re-read from the new view model and re-register its
     * observers. It does not include 0x200, so the listeners are not attached again.
     */
    override fun setViewModel(vm: StreamsViewModel?) {
        this.viewModel = vm
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x100L
        }
        notifyPropertyChanged(47)
        requestRebind()
    }

    /**
     * With no view model bound, a click does nothing.
     */
    override fun onClick(viewId: Int) {
        val vm = this.viewModel
        if (vm != null) {
            vm.pagedStreams.refresh.invoke()
        }
    }

    override fun executeBindings() {
        // Working on a local copy means changes that arrive during binding set fresh bits in
        // dirtyFlags and are handled on the next pass.
        var localDirty: Long
        synchronized(this) {
            localDirty = dirtyFlags
            dirtyFlags = 0L
        }
        val vm = this.viewModel
        var loadingState: UiState<*>? = null
        var isClassesListEmpty = false
        var helpMsg: String? = null
        var postType: PostFilter? = null
        var className: String? = null
        var hasPositiveCount = false
        var streamsList: LiveData<PagedList<Any>>? = null
        var pagedStreams: PagedList<Any>? = null
        var streamsListSize = 0
        var tabIndex = 0
        var isLoading = false
        var isNotLoading = false
        var pagedState: LiveData<out UiState<*>>? = null

        // 0x3ff covers bits 0 to 9; if none is set, this whole block is skipped and the derived
        // values keep their defaults.
        if ((localDirty and 0x3ffL) != 0L) {
            // 0x301 is bit 0 plus bits 8 and 9. The classes list is re-read when it changes, when
            // a new view model is set, or on a full rebind. Each later mask follows the same
            // pattern for its own field bits.
            if ((localDirty and 0x301L) != 0L) {
                val classesList = vm?.classesListState
                // Passing a null LiveData here, as happens when vm is null, drops the old observer
                // for id 0 instead of leaving it attached to a previous view model.
                updateLiveDataRegistration(0, classesList)
                val listValue = classesList?.value
                isClassesListEmpty = listValue?.isEmpty() ?: false
            }

            val admissionDirty = localDirty and 0x302L
            if (admissionDirty != 0L) {
                // A null user or a null view model gives isGuardian false, so the non-guardian
                // message is chosen.
                val admissionStateData = vm?.currentUser
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, admissionStateData)
                val admission = admissionStateData?.value
                val isGuardian = admission?.isGuardian() ?: false
                if (admissionDirty != 0L) {
                    localDirty = localDirty or if (isGuardian) 0x20000L else 0x10000L
                }
                helpMsg = if (isGuardian) {
                    noClassesText.resources.getString(R.string.this_student_has_no_active_classes)
                } else {
                    noClassesText.resources.getString(R.string.no_active_classes)
                }
            }

            if ((localDirty and 0x304L) != 0L) {
                val selectedPostType = vm?.selectedPostType
                updateLiveDataRegistration(2, selectedPostType)
                postType = selectedPostType?.value
            }

            if ((localDirty and 0x308L) != 0L) {
                val uiState = vm?.streamsUiState
                updateLiveDataRegistration(3, uiState)
                val eventValue = uiState?.value
                val classModel = eventValue?.content
                className = classModel?.className
            }

            // 0x390 includes bit 7 as well as bit 4. The count is re-evaluated when either
            // authResult or pagedStreamsState changes, because chip visibility depends on both.
            val countDirty = localDirty and 0x390L
            if (countDirty != 0L) {
                val authResultData = vm?.authResult
                updateLiveDataRegistration(4, authResultData)
                val result = authResultData?.value
                // A null result counts as 0, so the chip is hidden. For example, a count of 3 sets
                // 0x800, and a count of 0 sets 0x400.
                hasPositiveCount = (result?.count ?: 0) > 0
                if (countDirty != 0L) {
                    localDirty = localDirty or if (hasPositiveCount) 0x800L else 0x400L
                }
            }

            if ((localDirty and 0x360L) != 0L) {
                streamsList = vm?.pagedStreamsList
                val tabLiveData = vm?.tabIndex
                updateLiveDataRegistration(5, streamsList)
                updateLiveDataRegistration(6, tabLiveData)
                pagedStreams = streamsList?.value
                val tabIndexValue = tabLiveData?.value
                // safeUnbox turns a null tab index into 0, and a null page list gives size 0.
                streamsListSize = if (pagedStreams != null) pagedStreams.size else 0
                tabIndex = ViewDataBinding.safeUnbox(tabIndexValue)
            }

            val stateDirty = localDirty and 0x3a0L
            if (stateDirty != 0L) {
                pagedState = vm?.pagedStreamsState
                updateLiveDataRegistration(7, pagedState)
                loadingState = pagedState?.value
                // 0x80000 records loading, and 0x2000 with 0x8000 record not loading. The list
                // section below tests these bits.
                isLoading = loadingState is UiState.Loading
                if (stateDirty != 0L) {
                    localDirty = localDirty or if (isLoading) 0x80000L else 0x40000L
                }
                isNotLoading = !isLoading
                if ((localDirty and 0x3a0L) != 0L) {
                    localDirty = if (isNotLoading) {
                        localDirty or 0x2000L or 0x8000L
                    } else {
                        localDirty or 0x1000L or 0x4000L
                    }
                }
            }
        }

        var isListEmpty = false
        var isListVisible = false
        // 0x8a000 is the union of the loading and not-loading bits, so the list emptiness is read
        // whenever the loading state was evaluated. A null list counts as not empty.
        if ((localDirty and 0x8a000L) != 0L) {
            if (vm != null) {
                streamsList = vm.pagedStreamsList
            }
            updateLiveDataRegistration(5, streamsList)
            if (streamsList != null) {
                pagedStreams = streamsList.value
            }
            isListEmpty = pagedStreams?.isEmpty() ?: false
            // The list is visible only when not loading (0x8000) and it has items.
            isListVisible = if ((localDirty and 0x8000L) != 0L) !isListEmpty else false
        }

        var isChipVisible = false
        if ((localDirty and 0x800L) != 0L) {
            if (vm != null) {
                pagedState = vm.pagedStreamsState
            }
            updateLiveDataRegistration(7, pagedState)
            // The chip is shown only when the count branch chose "positive" (0x800) and the paged
            // state's current value is UiState.Success. A null pagedState falls back to
            // loadingState, which is then also null, so the chip stays hidden.
            isChipVisible = (if (pagedState != null) pagedState.value else loadingState) is UiState.Success
        }

        val countFlags = localDirty and 0x390L
        if (countFlags == 0L || !hasPositiveCount) {
            isChipVisible = false
        }

        val stateFlags = localDirty and 0x3a0L
        var isEmptyTextVisible: Boolean
        // Trace: loading with an empty list shows only the title text and the loading indicator.
        // Not loading with an empty list shows only listTypeText. Not loading with items shows
        // only postTypeText.
        if (stateFlags != 0L) {
            isEmptyTextVisible = if (isNotLoading) isListEmpty else false
            if (!isNotLoading) {
                isListVisible = false
            }
            if (!isLoading) {
                isListEmpty = false
            }
        } else {
            isListEmpty = false
            isListVisible = false
            isEmptyTextVisible = false
        }

        if (countFlags != 0L) {
            this.chip.setVisibleOrGone(isChipVisible)
        }

        // The listeners are attached only on a full rebind, not on each view model change.
        if ((localDirty and 0x200L) != 0L) {
            this.chip.setOnClickListener(clickListener)
            this.refreshLayout.setRefreshAction(fieldChangeListener)
        }

        if ((localDirty and 0x360L) != 0L) {
            // The cast requires the container to sit directly in an AppBarLayout; any other parent
            // throws ClassCastException.
            val layoutParams = constraintLayout.layoutParams as AppBarLayout.LayoutParams
            // For example, 5 streams on tab 1 gives 5 > 2, so the bar scrolls and re-enters. 2
            // streams on tab 1 gives 2 > 2 false, so the bar stays fixed.
            layoutParams.scrollFlags = if (streamsListSize > tabIndex + 1) {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            } else {
                AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            }
            // The params are assigned back so the view picks up the changed scroll flags.
            constraintLayout.layoutParams = layoutParams
        }

        if ((localDirty and 0x301L) != 0L) {
            // A null classes list counts as not empty, so the empty-state layout is hidden.
            this.emptyStateLayout.setVisibleOrGone(isClassesListEmpty)
        }

        if ((localDirty and 0x302L) != 0L) {
            TextViewBindingAdapter.setText(this.noClassesText, helpMsg)
        }

        if (stateFlags != 0L) {
            this.postTypeText.setVisibleOrGone(isListVisible)
            this.listTypeText.setVisibleOrGone(isEmptyTextVisible)
            this.emptyTitleText.setVisibleOrGone(isListEmpty)
            this.streamsLoadingIndicator.setVisibleOrGone(isLoading)
        }

        if ((localDirty and 0x308L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.classNameText.setContentDescription(className)
            }
            TextViewBindingAdapter.setText(this.classNameText, className)
        }

        if ((localDirty and 0x304L) != 0L) {
            val view = this.listTypeText
            // The selected post type must be non-null here, or `!!` throws. Ordinals 0, 1 and 2
            // choose the empty-state text, and any higher ordinal throws
            // NoWhenBranchMatchedException.
            val text = when (postType!!.ordinal) {
                0 -> view.resources.getText(R.string.no_posts)
                1 -> view.resources.getText(R.string.no_announcements)
                2 -> view.resources.getText(R.string.empty_classwork_msg)
                else -> throw NoWhenBranchMatchedException()
            }
            view.text = text
        }
    }

    companion object {
        /**
         * These ids place views that mapBindings finds by id into slots 10 to 14. Slot 12 becomes
         * the tab layout and slot 14 the wait progress passed to the superclass.
         */
        val viewIdMap = SparseIntArray().apply {
            put(R.id.appBarLayout, 10)
            put(R.id.tv_title, 11)
            put(R.id.tabLayout_stream, 12)
            put(R.id.cl_streams_container, 13)
            put(R.id.progress_indicator_container, 14)
        }
    }
}
