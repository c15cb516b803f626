/*
 * Holds an AttachmentMapper for the classwork screen and adds no behaviour.
 */
package app.classwork.ui

import app.attachments.model.AttachmentMapper

class AttachmentsUiMapper(val attachmentsUIDataMapper: AttachmentMapper) {
}
