/*
 * Navigates to the attachment graph when a row is tapped, handing over every attachment and the
 * tapped index.
 */
package app.attachments.list

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import app.attachments.model.AttachmentUiModel
import com.branelor.clevelansc.R

class AttachmentClickListener(
    val holder: AttachmentViewHolder,
    val attachments: List<AttachmentUiModel>,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val navIgationController = holder.binding.root.findNavController()
        val bundle = Bundle()
        // Each click builds a fresh bundle holding the whole list, not just the tapped item.
        bundle.putParcelableArray(
            "attachments", attachments.toTypedArray()
        )
        bundle.putInt("position", position)
        navIgationController.navigate(R.id.attachment_graph, bundle)
    }

}
