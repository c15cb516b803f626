/*
 * Gives the student overview screen typed access to the eight views it works with. Each field is
 * looked up by id once, when the binding is constructed, and holds that same view from then on.
 * There are no layout variables and every binding hook is empty, so screen code sets the views'
 * contents directly. Get an instance from an inflate overload, or wrap an already inflated root
 * with bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R

/**
 * Binding of student_overview_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class StudentOverviewFragmentBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val content: View = root.findViewById(R.id.content)

    @JvmField
    val progress: ProgressBar = root.findViewById(R.id.progress)

    @JvmField
    val ivAvatar: ImageView = root.findViewById(R.id.iv_avatar)

    @JvmField
    val tvName: TextView = root.findViewById(R.id.tv_name)

    @JvmField
    val tvBalance: TextView = root.findViewById(R.id.tv_balance)

    @JvmField
    val emptyState: View = root.findViewById(R.id.empty_state)

    @JvmField
    val rewardsContainer: FrameLayout = root.findViewById(R.id.rewards_container)

    @JvmField
    val rewardsList: RecyclerView = root.findViewById(R.id.rewards_list)


    /**
     * With no layout variables there is nothing to push into the views, so this and the overrides
     * below do nothing, report no pending work and refuse every variable id.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StudentOverviewFragmentBinding {
            // Inflating with attachToRoot false returns the layout's own root, which the
            // constructor then searches for ids; parent only lends layout params at this step.
            val binding = StudentOverviewFragmentBinding(inflater.inflate(R.layout.student_overview_fragment, parent, false), null)
            // Attaches only when asked and a parent exists; attachToParent true with a null parent
            // leaves the view detached without error.
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): StudentOverviewFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): StudentOverviewFragmentBinding = StudentOverviewFragmentBinding(view, null)
    }
}
