/*
 * Holds the name and value text views of one redeemable reward row, found by id in the given root.
 * No binding pass writes to them, so the caller sets both texts. inflate creates the view
 * unattached and adds it to the parent only when asked, and bind wraps a view that already exists.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R

/**
 * Binding of redeemable_reward_list_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class RedeemableRewardListItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Looked up once in the constructor; reusing the binding keeps the same view objects.
     */
    @JvmField
    val nameText: TextView = root.findViewById(R.id.name_text)

    @JvmField
    val valueText: TextView = root.findViewById(R.id.value_text)


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RedeemableRewardListItemBinding {
            // Inflated with the parent's layout params but not attached; attaching is left to the
            // next line and is skipped for a null parent.
            val binding = RedeemableRewardListItemBinding(inflater.inflate(R.layout.redeemable_reward_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): RedeemableRewardListItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): RedeemableRewardListItemBinding = RedeemableRewardListItemBinding(view, null)
    }
}
