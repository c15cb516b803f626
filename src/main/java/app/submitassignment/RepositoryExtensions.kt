package app.submitassignment

import app.attachments.repository.AttachmentsRepository
import app.auth.models.AuthServiceUser
import app.auth.repository.AuthRepository
import app.classes.ClassesRepository

/** The signed-in user as the assignment screens read it. */
val AuthRepository.currentUser get() = userState

/** A guardian only views assignments. */
fun AuthServiceUser.isReadOnly() = isGuardian()

/** The class the assignment screens are opened from. */
val ClassesRepository.currentClass get() = selectedClass

/**
 * Sends the whole id list for the section in a single deleteAttachment call.
 */
fun AttachmentsRepository.deleteAttachments(sectionName: String, attachmentsIds: List<String>) =
    deleteAttachment(sectionName, attachmentsIds)
