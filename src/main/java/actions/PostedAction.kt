package actions

import android.view.View
import androidx.databinding.ViewDataBinding
import com.branelor.app.filters.FiltersBottomSheetDialog

/**
 * Work posted to a view to run after its next layout pass; [kind] says what is done with
 * [target] and [arg]. Kind 2: the filters sheet's done button was added, so the sheet's content
 * is padded at the bottom by the button's measured height and stays visible above it.
 */
class PostedAction(
    private val kind: Int,
    private val target: Any,
    private val arg: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                // Any other kind does nothing. For kind 2, target must be the sheet and arg a
                // binding, or the casts throw.
                val sheet = target as FiltersBottomSheetDialog
                val button: View = (arg as ViewDataBinding).root
                val content = sheet.binding.root
                // The button's height is known only after layout, which is why this work runs
                // posted rather than right away.
                content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, button.height)
            }
        }
    }
}
