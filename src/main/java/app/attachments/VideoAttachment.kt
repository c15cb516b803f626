/*
 * Holds a video's file name and an optional Uri.
 */
package app.attachments

import android.net.Uri

data class VideoAttachment(val fileName: String = "", val uri: Uri? = null)
