package base

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher

/**
 * Asks the user where to save a file, suggesting the last segment of its url as the file name;
 * the launcher's contract fixes the document type.
 */
fun launchFileSave(launcher: ActivityResultLauncher<String>, url: String, mimeType: String) =
    launcher.launch(Uri.parse(url).lastPathSegment ?: mimeType.substringAfter('/'))
