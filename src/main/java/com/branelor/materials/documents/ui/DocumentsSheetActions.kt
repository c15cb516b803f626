package com.branelor.materials.documents.ui

import android.view.View
import app.tallera.internal.ViewClickListener
import callbacks.DocumentSheetDismissCallback
import com.branelor.materials.documents.ui.models.DocumentsFileUI

// Click actions of the documents sheet's buttons.

/** Opens the download once the storage permission is granted, asking for it otherwise. */
fun View.requestDownload(dialog: DocumentsBottomSheetDialog) = ViewClickListener(5, dialog).onClick(this)

/**
 * Hands the delete of [file] to the sheet's dismiss callback, with this view as the clicked one.
 */
fun View.deleteDocument(file: DocumentsFileUI, callback: DocumentSheetDismissCallback) =
    callback.onDelete(this, file)
