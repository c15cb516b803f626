/*
 * Binds one class menu row. It shows the item's name and badge count, styles the text by whether
 * the item's id matches the repository's selected class, and sends clicks back to the view model.
 * Setters and the selected-class flow each set a dirty bit and request a rebind. executeBindings
 * then takes and clears the bits and refreshes only the views tied to them.
 */
package ui.classmenu

import androidx.databinding.adapters.TextViewBindingAdapter
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.tallera.internal.ClassesMenuViewModel
import app.ui.click.ViewClickForwarder
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.BadgeView
import feature.flags.Event
import app.ui.helpers.applyMenuItemStyle
import classesmenu.ClassMenuItem
import app.rooms.model.ClassModel

class ClassMenuBinding private constructor(
    root: View,
    bindingComponent: DataBindingComponent?,
    bindings: Array<Any?>
) : ClassMenuViewBinding(bindingComponent, root, bindings[1] as TextView, bindings[2] as BadgeView),
    ViewClickForwarder.IndexCallback {

    /**
     * Maps three views under root: index 0 is the ConstraintLayout, 1 the TextView and 2 the
     * BadgeView, the last two handed to the base class.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null))

    // Dirty bits: 1 = selected class flow, 2 = class menu item, 4 = view model, 8 = full rebind
    private var dirtyFlags: Long = -1L
    private val rootLayout: ConstraintLayout
    private val clickCallback: ViewClickForwarder

    /**
     * Clears view tags and marks root as owning this binding. invalidateAll comes last, so the
     * first executeBindings sets the text, the style and the click listener.
     */
    init {
        this.textView.tag = null
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.tag = null
        this.badgeView.tag = null
        root.setTag(R.id.dataBinding, this)
        clickCallback = ViewClickForwarder(this)
        invalidateAll()
    }

    /**
     * Bit 4 alone only restyles the row; the text stays as it is, because 4 and 10 share no bits.
     */
    override fun setViewModel(viewModel: ClassesMenuViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 4
        }
        notifyPropertyChanged(47)
        requestRebind()
    }

    /**
     * Bit 2 passes both the 15 and 10 masks, so text, content description, badge and style all
     * refresh.
     */
    override fun setClassMenu(classMenu: ClassMenuItem?) {
        this.classMenu = classMenu
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Replaces the flags instead of ORing them in; 8 still passes every mask, including the one
     * that attaches the click listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8
        }
        requestRebind()
    }

    /**
     * Local field 0 is the selected-class flow registered in executeBindings. A change there sets
     * bit 1, which restyles the row without touching its text, and returning true asks for a
     * rebind.
     */
    override fun onFieldChange(localFieldId: Int, changed: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 1
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    override fun executeBindings() {
        var flags = 0L
        var isSelected = false
        var className: String? = null
        var badgeCount = 0
        // Taking and clearing the flags under the lock means a change that arrives mid-binding
        // sets fresh bits for the next pass.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        val classMenuItem: ClassMenuItem? = this.classMenu
        val classesMenuViewModel: ClassesMenuViewModel? = this.viewModel
        if (flags and 15L != 0L) {
            var id: String? = null
            if (classMenuItem != null) {
                id = classMenuItem.id
            }
            val state = if (classesMenuViewModel != null) {
                classesMenuViewModel.classesRepository.selectedClass
            } else {
                null
            }
            // Registers field 0 against the current view model's flow on every pass, so later
            // emissions reach onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, state)
            val event: Event<ClassModel>? = state?.value as Event<ClassModel>?
            var classModel: ClassModel? = null
            if (event != null) {
                classModel = event.content
            }
            // id2 stays null when there is no event or model. If the item id is also null, the
            // comparison below is true and the row is styled as selected.
            var id2: String? = null
            if (classModel != null) {
                id2 = classModel.id
            }
            // String equality: two equal ids held in different String instances compare as
            // selected.
            isSelected = id == id2
            // Name and badge are read under the same mask that writes them below (bits 2 or 8). A
            // pure selection change therefore leaves the text and badge untouched.
            if (flags and 10L != 0L && classMenuItem != null) {
                className = classMenuItem.className
                badgeCount = classMenuItem.badgeCount
            }
        }

        if (flags and 10L != 0L) {
            if (android.os.Build.VERSION.SDK_INT >= 4) {
                textView.setContentDescription(className)
            }
            TextViewBindingAdapter.setText(this.textView, className)
            this.badgeView.badgeCount = badgeCount
        }
        if (flags and 15L != 0L) {
            applyMenuItemStyle(this.textView, isSelected)
        }
        // Bit 8 comes from invalidateAll, which the init block calls, so the listener is attached
        // on the first pass and after any full invalidation.
        if (flags and 8L != 0L) {
            rootLayout.setOnClickListener(clickCallback)
        }
    }

    /**
     * Reached through the click forwarder; position is not read. classMenu must be set whenever a
     * view model is, or the !! throws. The row restyles only when selectedClass emits, via
     * onFieldChange.
     */
    override fun onItemSelected(position: Int) {
        val classesMenuViewModel: ClassesMenuViewModel? = this.viewModel
        if (classesMenuViewModel != null) {
            val classMenuItem: ClassMenuItem = classMenu!!
            classesMenuViewModel.classesRepository.selectClass(
                ClassModel(className = classMenuItem.className, id = classMenuItem.id)
            )
            // Runs after selectClass, so _event observers fire once the repository already holds
            // the new class.
            classesMenuViewModel._event.value = Event(Any())
        }
    }

}
