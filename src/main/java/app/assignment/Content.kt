/*
 * Holds one version of a submission's content, including feedback and attachments, with every
 * property defaulting to an empty value.
 */
package app.assignment

import com.branelor.attachments.provider.domain.Attachment

data class Content(
    val id: String = String(),
    val content: String = String(),
    val feedback: String = String(),
    val version: String = String(),
    val createdAt: String = String(),
    val turnedAt: String = String(),
    val attachments: List<Attachment> = listOf(),
)
