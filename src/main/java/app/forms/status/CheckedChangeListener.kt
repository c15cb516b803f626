/*
 * Passes a compound button's checked changes to an ItemCheckListener, tagged with the name of the
 * form item the button was built for.
 */
package app.forms.status

import android.widget.CompoundButton
import forms.model.FormItem

internal class CheckedChangeListener(
    private val item: FormItem,
    private val listener: FormViewBuilder.ItemCheckListener
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        listener.onItemChecked(
            item.name,
            isChecked
        )
    }
}
