/*
 * Holds a document's file name and an optional Uri.
 */
package app.attachments

import android.net.Uri

data class Document(val fileName: String = "", val uri: Uri? = null)
