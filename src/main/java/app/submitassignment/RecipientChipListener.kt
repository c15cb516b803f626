package app.submitassignment

import android.view.View
import android.view.ViewGroup
import com.google.android.material.chip.Chip

/**
 * Close action of a recipient chip of the message thread screen: kind 0 takes the chip out of its
 * chip group. screen and recipient name what the chip belongs to.
 */
class RecipientChipListener(
    val kind: Int,
    val screen: Any,
    val recipient: Any,
    val chip: Chip
) : View.OnClickListener {
    /**
     * Ignores the clicked view, kind, screen and recipient. A chip that already has no parent
     * group is left alone.
     */
    override fun onClick(view: View?) {
        (chip.parent as? ViewGroup)?.removeView(chip)
    }
}
