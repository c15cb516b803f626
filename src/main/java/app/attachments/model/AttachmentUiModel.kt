package app.attachments.model

/**
 * The name the attachment screens and adapters use for [AttachmentUI].
 */
typealias AttachmentUiModel = AttachmentUI
