/*
 * Binds one school row of the schools menu: it shows the school's name and styles the row by
 * whether the school's id matches the view model's activeSchoolIds value. setSchool and
 * setViewModel OR their dirty bits and request a rebind, and the registered LiveData sets bit 0x1
 * through onFieldChange. executeBindings recomputes the selection on any change but rewrites the
 * name only when the school changed or a full rebind is pending. A tap on the row passes the
 * school's id to the repository's selectSchool.
 */
package app.ui.binding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.models.SchoolsModel
import app.observers.SchoolsMenuViewModel
import app.ui.helpers.applyMenuItemStyle
import callback.ClickListener
import com.branelor.app.databinding.SchoolsMenuItemBinding
import com.branelor.clevelansc.R

/**
 * Uses a two-slot bindings array: slot 0 is the root ConstraintLayout and slot 1 is the name
 * TextView; no views are mapped by id.
 */
class SchoolsMenuItemBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : SchoolsMenuItemBinding(component, view, bindings[1] as TextView?), ClickListener.Listener {
    /**
     * Every read and write happens inside synchronized(this); init's invalidateAll replaces the
     * starting value with 0x8.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val root: ConstraintLayout
    @JvmField
    val clickListener: ClickListener

    constructor(view: View, component: DataBindingComponent?) :
            this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null))

    init {
        this.schoolTv.setTag(null)
        this.root = bindings[0] as ConstraintLayout
        this.root.setTag(null)
        view.setTag(R.id.dataBinding, this)
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Bit 0x2 reruns both the name write and the selection style.
     */
    override fun setSchool(school: SchoolsModel?) {
        this.mSchool = school
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(32)
        requestRebind()
    }

    /**
     * Bit 0x4 reruns only the selection check, which re-registers the new view model's
     * activeSchoolIds; the name is left as it is.
     */
    override fun setViewModel(viewModel: SchoolsMenuViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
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
            mDirtyFlags = 8
        }

        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelSelectedClass(localFieldId, observable as LiveData<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * school must be set whenever a view model is present, since the non-null assertion throws
     * otherwise; with no view model, a tap does nothing.
     */
    override fun onClick(sourceId: Int) {
        val school = school
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.repository.selectSchool(school!!.id)
        }
    }

    private fun onChangeViewModelSelectedClass(localFieldId: Int, ViewModelSelectedClass: LiveData<*>?, fieldId: Int): Boolean {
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

    override fun executeBindings() {
        // Bit 0x1 marks the selected id, 0x2 the school, 0x4 the view model, 0x8 a full rebind.
        var localMDirtyFlags = 0L
        synchronized(this) {
            localMDirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val schoolModel = school
        val viewModel = viewModel
        // Any bit, including 0x1 from activeSchoolIds, reruns the selection check.
        val bindingFlags = localMDirtyFlags and 0xfL
        var uiModelName: String? = null
        var uiModelEquals0 = false
        if (bindingFlags != 0L) {
            // Missing values fall back to 0 on both sides before comparing. Example: school id 5
            // with selected id 5 gives true; with selected id 7 it gives false.
            val dataModelId: Long = schoolModel?.id ?: 0L
            val selectedClass: LiveData<*>? = viewModel?.activeSchoolIds
            updateLiveDataRegistration(0, selectedClass)
            // The value must be a Long or null, or the cast throws.
            val selectedId = selectedClass?.value as Long?
            if (dataModelId == (selectedId ?: 0L)) {
                uiModelEquals0 = true
            }
            // The name is read only when the school changed or a full rebind is pending, and stays
            // null without a school.
            if ((localMDirtyFlags and 0xaL) != 0L && schoolModel != null) {
                uiModelName = schoolModel.name
            }
        }
        if ((localMDirtyFlags and 0xaL) != 0L) {
            if (android.os.Build.VERSION.SDK_INT >= 4) {
                this.schoolTv.contentDescription = uiModelName
            }
            TextViewBindingAdapter.setText(this.schoolTv, uiModelName)
        }
        if (bindingFlags != 0L) {
            // Reapplied on every pass, so each new activeSchoolIds value restyles this row too.
            applyMenuItemStyle(this.schoolTv, uiModelEquals0)
        }
        // Attached only on a full rebind, once per invalidateAll.
        if ((localMDirtyFlags and 0x8L) != 0L) {
            this.root.setOnClickListener(this.clickListener)
        }
    }
}
