/*
 * Binds the form's intro title, intro description and name from the view model's options LiveData
 * to the fragment's text views. A bit mask records pending work: bit 1 means options changed, bit
 * 2 means a new view model, and bit 4 means invalidateAll. executeBindings takes and clears the
 * mask under a lock, and rebinds every view if any of these bits was set. Slot 0 of the LiveData
 * registrations routes options changes back through onFieldChange, which sets bit 1 and leads to
 * another rebind.
 */
package forms.databinding

import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.forms.status.FormsViewModel
import app.ui.helpers.setVisibleIfFalse
import com.branelor.clevelansc.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import forms.model.Form
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * The bindings array comes from mapBindings. Entries 0 to 3 and 5, 6, 8 and 9 are passed to the
 * base class, while entries 4 and 7 are collected but not handed on.
 */
class FormsFragmentBinding private constructor(bindingComponent: DataBindingComponent?, v: View, bindings: Array<Any?>)
    : BaseFormsBinding(bindingComponent, v
        , bindings[6] as AppBarLayout
        , bindings[9] as MaterialButton
        , bindings[5] as ConstraintLayout
        , bindings[8] as FrameLayout
        , bindings[0] as CoordinatorLayout
        , bindings[2] as TextView
        , bindings[1] as TextView
        , bindings[3] as TextView
) {
    /**
     * Starts with every bit set; the invalidateAll call in init then narrows it to 4.
     */
    private var dirtyFlags: Long = -1L

    /**
     * The count of 10 is the array size and covers indices 0 to 9.
     */
    constructor(v: View, bindingComponent: DataBindingComponent?)
        : this(bindingComponent, v, ViewDataBinding.mapBindings(bindingComponent, v, 10, null, viewIdToIndex))

    init {
        formsRoot.setTag(null)
        tvIntroDescription.setTag(null)
        tvIntroTitle.setTag(null)
        tvFormName.setTag(null)
        // Stores this binding on the root view under the dataBinding id so it can be retrieved
        // from the view later.
        v.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setViewModel(viewModel: FormsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // Bit 2 marks a replaced view model. Afterwards, listeners for property id 47 are
            // notified and a rebind is requested.
            dirtyFlags = dirtyFlags or 2
        }
        this.notifyPropertyChanged(47)
        super.requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops bits 1 and 2, but 4 alone still passes the mask
            // of 7 in executeBindings.
            dirtyFlags = 4
        }
        requestRebind()
    }

    override fun executeBindings() {
        var options_introTitle: String?
        var options_introDescription: String?
        var options_fontColor: String?
        var options_name_: String?
        val dirty: Long
        val model: FormsViewModel?
        synchronized(this) {
            // Taking and resetting the mask under the lock means a change flagged while binding
            // runs sets fresh bits and triggers another pass.
            dirty = dirtyFlags
            dirtyFlags = 0
        }
        model = viewModel
        // The mask 7 covers all three bits, so any pending change rebinds every view; for example,
        // a dirty value of 2 after setViewModel.
        if (dirty and 7L != 0L) {
            // Points slot 0 at the current model's options LiveData, so its later changes come
            // back through onFieldChange.
            updateLiveDataRegistration(0, model?.options)
            val options: Form? = model?.options?.value
            if (options != null) {
                options_introTitle = options.introTitle
                options_introDescription = options.introDescription
                options_fontColor = options.fontColor
                options_name_ = options.name
            } else {
                options_introTitle = null
                options_introDescription = null
                options_fontColor = null
                options_name_ = null
            }
            // Null text yields false, the same as non-empty text.
            tvIntroDescription.setVisibleIfFalse(options_introDescription?.isEmpty() ?: false)
            tvIntroTitle.setVisibleIfFalse(options_introTitle?.isEmpty() ?: false)
            if (!options_fontColor.isNullOrEmpty()) {
                // parseColor throws IllegalArgumentException on a string it cannot read. When
                // fontColor is empty the color is left as it was.
                tvIntroTitle.setTextColor(Color.parseColor(options_fontColor))
            }
            TextViewBindingAdapter.setText(tvFormName, options_name_)
            TextViewBindingAdapter.setText(tvIntroDescription, options_introDescription)
            TextViewBindingAdapter.setText(tvIntroTitle, options_introTitle)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any remaining bit, including 4 from invalidateAll, counts as pending.
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                // Slot 0 is the only registered field; any other id returns false.
                return onChangeViewModelOptions(obj as LiveData<Form?>?, fieldId)
            }

        }
        return false
    }

    private fun onChangeViewModelOptions(options: LiveData<Form?>?, fieldId: Int): Boolean {
        // Only fieldId 0 counts as a change to the LiveData value and sets bit 1.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            return true
        }
        return false
    }

    companion object {

        @JvmField
        val viewIdToIndex: SparseIntArray

        init {
            viewIdToIndex = SparseIntArray()
            // Indices 4 to 9 match the casts in the primary constructor; indices 0 to 3 are not in
            // this map.
            viewIdToIndex.put(R.id.sv_forms_fragment, 4)
            viewIdToIndex.put(R.id.cl_forms_fragment_container, 5)
            viewIdToIndex.put(R.id.appBarLayout, 6)
            viewIdToIndex.put(R.id.collapsingToolbarLayout, 7)
            viewIdToIndex.put(R.id.cl_forms_status_message_fragment, 8)
            viewIdToIndex.put(R.id.b_forms_status_message, 9)
        }
    }
}
