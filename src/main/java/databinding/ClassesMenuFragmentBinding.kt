/*
 * Binds the classes menu screen: a primary action view, a list, and a secondary action text that
 * names the selected ward. viewModel is read as a ClassesMenuState. executeBindings watches its
 * selected ward LiveData in slot 0 and its signed-in user LiveData in slot 1. A change to either
 * one marks the binding dirty, and onFieldChange returns true so that the base class runs
 * executeBindings again. setViewModel and invalidateAll request that rebind directly.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.setVisibleOrGone
import classesmenu.ClassesMenuState
import com.branelor.clevelansc.R

/**
 * Binding of tallera_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class ClassesMenuFragmentBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 2) {

    @JvmField
    val primaryAction: View = root.findViewById(R.id.primary_action)

    @JvmField
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)

    @JvmField
    val secondaryAction: TextView = root.findViewById(R.id.secondary_action)

    @JvmField
    var viewModel: Any? = null

    fun setViewModel(viewModel: Any?) {
        this.viewModel = viewModel
        invalidateAll()
    }

    /**
     * Starts true so that the first bind is reported as pending.
     */
    private var dirty = true


    // A guardian sees the chosen child's name on the selector line; others never see the line.
    override fun executeBindings() {
        // Any object that is not a ClassesMenuState acts like null: both registrations are cleared
        // and the visibility check gets false.
        val state = viewModel as? ClassesMenuState
        // Cleared before reading, so a LiveData change that arrives during this bind sets it
        // again.
        dirty = false
        // Registering on every bind follows a new model's LiveData and stops observing the old
        // model's.
        updateLiveDataRegistration(0, state?.selectedWard)
        updateLiveDataRegistration(1, state?.authUser)
        val ward = state?.selectedWard?.value
        // With no ward selected, the text becomes empty.
        secondaryAction.text = ward?.name.orEmpty()
        // state cannot be null here, because ward could only be found through it. A ward with a
        // non-guardian user, or with a user value that is still null, passes false.
        setVisibleOrGone(secondaryAction, ward != null && state.authUser.value?.isGuardian() == true)
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    // Either LiveData changed: bind again.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Every field id is treated the same way, since slots 0 and 1 both feed the same line.
        dirty = true
        return true
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ClassesMenuFragmentBinding {
            val binding = ClassesMenuFragmentBinding(inflater.inflate(R.layout.tallera_fragment, parent, false), null)
            // The view is added only when attachToParent is true and parent is non-null.
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ClassesMenuFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ClassesMenuFragmentBinding = ClassesMenuFragmentBinding(view, null)
    }
}
