package com.branelor.rooms.message_thread.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import app.attachments.model.AttachmentUiModel
import domain.chat.MessageType
import kotlinx.parcelize.Parcelize

/**
 * A thread message as the thread screens show it. status: 1 sending, 2 failed, 3 sent.
 */
@Keep
@Parcelize
data class MessageUI(
    val deliveryId: String = "",
    val id: String = "",
    val content: String = "",
    val chatThreadId: String = "",
    val status: Int = 0,
    val createdAt: String = "",
    val createdBy: RecipientUI = RecipientUI(),
    val assignmentUI: AssignmentUI? = null,
    val messageAttachments: List<AttachmentUiModel> = emptyList(),
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetailsUI = FlagDetailsUI(),
    val messageType: MessageType = MessageType.MESSAGE_TYPE_DEFAULT,
    val isTranslated: Boolean = false,
    val contentTranslation: String = ""
) : Parcelable
