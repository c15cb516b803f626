package com.branelor.materials.documents.ui

import android.view.View
import app.tallera.internal.ViewClickListener
import callbacks.DocumentSheetDismissCallback
import com.branelor.materials.documents.ui.models.DocumentsFileUI

// Click actions of the documents sheet's buttons.

fun View.copyLink(callback: DocumentSheetDismissCallback) = callback.onCopyLink(this)

/** Opens the download once the storage permission is granted, asking for it otherwise. */
fun View.requestDownload(dialog: DocumentsBottomSheetDialog) = ViewClickListener(5, dialog).onClick(this)

fun View.shareItem(file: DocumentsFileUI, callback: DocumentSheetDismissCallback) =
    callback.onShare(this, file)

fun View.deleteDocument(file: DocumentsFileUI, callback: DocumentSheetDismissCallback) =
    callback.onDelete(this, file)
