/*
 * Binds the schools menu fragment's views to a SchoolsMenuViewModel and switches the header
 * between two text sets by the visibilityState LiveData. Four StateFlows and one LiveData each own
 * a dirty bit; change callbacks OR that bit under the lock and request a rebind. executeBindings
 * reads visibility first and records which branch applies as extra bits. It then reads and
 * registers only the StateFlows that branch needs. Tapping bMenu flips visibilityState, and on the
 * next pass the expand button fades in or out, the title turns bold or normal, and both texts
 * swap.
 */
package app.ui.binding

import android.graphics.Typeface
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.observers.SchoolsMenuViewModel
import app.ui.helpers.setTextWithTransition
import callback.ClickListener
import com.branelor.clevelansc.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.alterac.blurkit.BlurLayout
import kotlinx.coroutines.flow.StateFlow
import util.BooleanUtils

/**
 * Slot indices in bindings must match the layout: slot 0 is the BlurLayout, slots 1–3 are found by
 * binding tags, and slots 4–8 come from sViewsWithIds.
 */
class SchoolsMenuBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : SchoolsMenuFragmentBinding(
    component,
    view,
    bindings[8] as FloatingActionButton?,
    bindings[0] as BlurLayout?,
    bindings[3] as MaterialButton?,
    bindings[7] as RecyclerView?,
    bindings[2] as AppCompatImageButton?,
    bindings[1] as TextView?,
    bindings[5] as TextView?
), ClickListener.Listener {
    /**
     * Starts with every bit set, then init's invalidateAll replaces it with 0x40; it is only read
     * or written inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    /**
     * Attached to bMenu on a full rebind; onClick ignores the sourceId, so every tap toggles
     * visibility the same way.
     */
    @JvmField
    val clickListener: ClickListener

    constructor(view: View, component: DataBindingComponent?) :
            this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, sViewsWithIds))

    /**
     * Clears the tags after mapBindings has used them, and stores this binding on the root under
     * R.id.dataBinding so it can be found from the view.
     */
    init {
        this.blurLayout.setTag(null)
        this.bMenu.setTag(null)
        this.ibExpand.setTag(null)
        this.tvTitle.setTag(null)
        view.setTag(R.id.dataBinding, this)
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Bit 0x20 is in every value mask of executeBindings, so a new view model re-reads visibility
     * and whichever text states its branch needs.
     */
    override fun setViewModel(viewModel: SchoolsMenuViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(47)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64
        }

        requestRebind()
    }

    /**
     * Local ids match the registration ids used in executeBindings: 0 mainTitleState, 1
     * visibilityState, 2 secondLineState, 3 firstLineState, 4 subtitleState. Each handler sets the
     * bit 1 shifted left by that id.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelMainTitleState(localFieldId, observable as StateFlow<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelVisibilityState(localFieldId, observable as LiveData<Boolean>?, fieldId)
            }
            2 -> {
                return onChangeViewModelSecondLineState(localFieldId, observable as StateFlow<*>?, fieldId)
            }
            3 -> {
                return onChangeViewModelFirstLineState(localFieldId, observable as StateFlow<*>?, fieldId)
            }
            4 -> {
                return onChangeViewModelSubtitleState(localFieldId, observable as StateFlow<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * Flips visibilityState; the change then comes back through its registration as bit 0x2 and
     * drives the rebind that swaps texts and fades ibExpand. Without a view model, a tap does
     * nothing.
     */
    override fun onClick(sourceId: Int) {
        val viewModel = viewModel
        if (viewModel != null) {
            val visibilityState: LiveData<*>? = viewModel.visibilityState
            if (visibilityState != null) {
                // A null visibility value counts as false.
                val booleanValue = ViewDataBinding.safeUnbox(visibilityState.value as Boolean?)
                viewModel.visibilityState.setValue(!booleanValue)
            }
        }
    }

    /**
     * Like its siblings, reacts only to fieldId 0, the value change these registrations deliver,
     * and returns true so the base class schedules a rebind.
     */
    private fun onChangeViewModelMainTitleState(localFieldId: Int, ViewModelMainTitleState: StateFlow<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelVisibilityState(localFieldId: Int, ViewModelVisibilityState: LiveData<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelSecondLineState(localFieldId: Int, ViewModelSecondLineState: StateFlow<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelFirstLineState(localFieldId: Int, ViewModelFirstLineState: StateFlow<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelSubtitleState(localFieldId: Int, ViewModelSubtitleState: StateFlow<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        // Bits 0x1-0x10 mark changed observables, 0x20 the view model, 0x40 a full rebind;
        // higher bits record which branch each value takes.
        var localMDirtyFlags = 0L
        // Snapshot, then clear under the lock, so changes arriving mid-pass set fresh bits for
        // another pass.
        synchronized(this) {
            localMDirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = viewModel
        var viewModelVisibilityState: Boolean? = null
        var isVisible = false
        var isTitleBold = false
        if ((localMDirtyFlags and 0x7fL) != 0L) {
            // Visibility is read on any change, because every text and style choice below branches
            // on it; a null value counts as hidden.
            val dataVisibilityState: LiveData<*>? = viewModel?.visibilityState
            updateLiveDataRegistration(1, dataVisibilityState)
            viewModelVisibilityState = dataVisibilityState?.value as Boolean?
            isVisible = ViewDataBinding.safeUnbox(viewModelVisibilityState)
            if ((localMDirtyFlags and 0x62L) != 0L) {
                localMDirtyFlags = localMDirtyFlags or if (isVisible) 256L else 128L
            }
            // 0x400 or 0x200 picks secondLine or firstLine for bMenu, and 0x1000 or 0x800 picks
            // subtitle or mainTitle for tvTitle. Example: visibility turning true (0x2) sets 0x400
            // and 0x1000, so only secondLineState and subtitleState are read below.
            if ((localMDirtyFlags and 0x6eL) != 0L) {
                localMDirtyFlags = localMDirtyFlags or if (isVisible) 0x400L else 0x200L
            }
            if ((localMDirtyFlags and 0x73L) != 0L) {
                localMDirtyFlags = localMDirtyFlags or if (isVisible) 0x1000L else 0x800L
            }
            if ((localMDirtyFlags and 0x62L) != 0L) {
                isTitleBold = isVisible
            }
        }
        var mainTitle: String? = null
        // Each StateFlow is read and re-registered only on its own branch. While the other branch
        // is active, its registration is left as it was, so its changes still set a bit and
        // trigger a pass.
        if ((localMDirtyFlags and 0x800L) != 0L) {
            val mainTitleState = viewModel?.mainTitleState
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, mainTitleState)
            mainTitle = mainTitleState?.value as String?
        }
        var secondLine: String? = null
        if ((localMDirtyFlags and 0x400L) != 0L) {
            val secondLineState = viewModel?.secondLineState
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, secondLineState)
            secondLine = secondLineState?.value as String?
        }
        var firstLine: String? = null
        if ((localMDirtyFlags and 0x200L) != 0L) {
            val firstLineState = viewModel?.firstLineState
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, firstLineState)
            firstLine = firstLineState?.value as String?
        }
        var subtitle: String? = null
        if ((localMDirtyFlags and 0x1000L) != 0L) {
            val subtitleState = viewModel?.subtitleState
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, subtitleState)
            subtitle = subtitleState?.value as String?
        }
        // bMenu shows secondLine while visible and firstLine while hidden; the null set in the
        // else branch is never written, since the same mask guards the write.
        val menuTextFlags = localMDirtyFlags and 0x6eL
        if (menuTextFlags != 0L) {
            if (!isVisible) {
                secondLine = firstLine
            }
        } else {
            secondLine = null
        }
        val titleFlags = localMDirtyFlags and 0x73L
        // tvTitle shows subtitle while visible and mainTitle while hidden; as above, the else
        // branch's null is never written.
        if (titleFlags != 0L) {
            if (isVisible) {
                mainTitle = subtitle
            }
        } else {
            mainTitle = null
        }
        // The listener is attached only on a full rebind, that is, once per invalidateAll.
        if ((localMDirtyFlags and 0x40L) != 0L) {
            this.bMenu.setOnClickListener(this.clickListener)
        }
        if (menuTextFlags != 0L) {
            setTextWithTransition(this.bMenu, secondLine)
        }
        if ((localMDirtyFlags and 0x62L) != 0L) {
            val view: View? = this.ibExpand
            // beginDelayedTransition runs before the visibility change so the fade captures the
            // old state. It covers the whole root hierarchy, so any other view appearing or
            // disappearing there in the same frame fades as well.
            val transition = if (BooleanUtils.isTrue(viewModelVisibilityState)) { Fade(Fade.IN) } else { Fade(Fade.OUT) }
            if (view != null) {
                TransitionManager.beginDelayedTransition(view.rootView as ViewGroup, transition)
                view.visibility = if (BooleanUtils.isTrue(viewModelVisibilityState)) {
                    View.VISIBLE
                }
                else {
                    View.GONE
                }
            }
            val titleView: TextView? = this.tvTitle
            val isBold: Boolean? = isTitleBold
            if (titleView != null) {
                // Bold while visible; a null visibility value gives normal weight.
                titleView.setTypeface(null, if (BooleanUtils.isTrue(isBold)) { Typeface.BOLD } else { Typeface.NORMAL })
            }
        }
        if (titleFlags != 0L) {
            setTextWithTransition(this.tvTitle, mainTitle)
        }
    }
    companion object {
        /**
         * Maps views without binding tags to slots 4–8; mapBindings is sized 9 to hold them.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.cl_schools_menu_fragment, 4)
            put(R.id.tv_onboarding_tap, 5)
            put(R.id.listSeparator, 6)
            put(R.id.rv_schools_menu_fragment, 7)
            put(R.id.b_close, 8)
        }
    }
}
