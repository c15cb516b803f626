/*
 * Function object that takes a URL and adds it as a new link through the dialog's view model.
 */
package app.attachments

import com.branelor.attachments.AttachmentsBottomSheetDialog

class OpenLinkLambda(private val dialog: AttachmentsBottomSheetDialog) : (String) -> Unit {

    override fun invoke(url: String) {
        with(dialog) {
            viewModel.addLink(Link(url = url))
        }
    }
}
