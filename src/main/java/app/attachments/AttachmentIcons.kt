/*
 * Picks the image for an attachment's file-type icon and the list of extensions used to classify
 * files. bindFileIcon reads the attachment's fileType and sets both the view's padding and its
 * image. Image attachments are loaded from their URL through Glide. Every other type gets a fixed
 * drawable.
 */
package app.attachments

import android.widget.ImageView
import app.attachments.model.AttachmentFileType
import app.attachments.model.AttachmentUiModel
import app.utils.BooleanUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.AppUtils
import com.branelor.clevelansc.R
import com.bumptech.glide.Glide

object AttachmentIcons {

    /**
     * Lower-case extensions with no leading dot.
     */
    val VIDEO_EXTENSIONS = listOf(
        "mp4", "m4p", "m4v", "m4a", "m4b", "mov", "f4v", "3gp",
        "ogg", "wmv", "webm", "flv", "avi", "mkv", "yuv", "amv", "mpg", "mpeg", "m4v", "svi", "3g2",
        "mxf", "roq", "nsv"
    )
    val AUDIO_EXTENSIONS = listOf(
        "aa", "aac", "aax", "aiff", "alac", "au", "ape", "awb", "dvf", "flac", "mmf", "mp3",
        "mpc", "nsf", "raw", "sln", "tta", "voc", "vox", "wav", "wma", "wv", "8svx"
    )

    fun bindFileIcon(view: ImageView, attachment: AttachmentUiModel?) {
        // A null attachment leaves the view as it was.
        if (attachment == null) return
        // A null fileType also leaves the view untouched, including its padding.
        attachment.fileType?.let { type ->
            val padding = if (type == AttachmentFileType.IMAGE)
                0 else AppUtils.dpToPx(8)
            view.setPadding(padding, padding, padding, padding)
            when (type) {
                AttachmentFileType.IMAGE -> {
                    // Glide center-crops the image before rounding its corners by 4dp, and shows
                    // ic_image until the load finishes.
                    Glide.with(view.context)
                        .load(attachment.url)
                        .dontAnimate()
                        .transform(CenterCrop(), RoundedCorners(AppUtils.dpToPx(4)))
                        .placeholder(R.drawable.ic_image)
                        .into(view)
                }
                AttachmentFileType.PDF -> view.setImageResource(R.drawable.ic_pdf)
                AttachmentFileType.SPREADSHEET -> view.setImageResource(R.drawable.ic_xls)
                AttachmentFileType.DOC -> view.setImageResource(R.drawable.ic_doc)
                AttachmentFileType.PRESENTATION -> view.setImageResource(R.drawable.ic_ppt)
                AttachmentFileType.LINK -> {
                    // A link whose URL passes isGoogleDriveUrl shows the Drive icon. Any other
                    // link shows the generic link icon.
                    val isMediaAllowed = BooleanUtils.orFalse(AppUtils.isGoogleDriveUrl(attachment.url))
                    if (isMediaAllowed) {
                        view.setImageResource(R.drawable.ic_google_drive_color)
                    } else {
                        view.setImageResource(R.drawable.ic_link_attachments)
                    }
                }
                else -> {
                    // This covers every enum value not matched above.
                    view.setImageResource(R.drawable.ic_generic_file)
                }
            }
        }
    }
}
