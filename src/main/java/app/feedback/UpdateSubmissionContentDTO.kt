package app.feedback

import ep.c_2

/**
 * 問い合わせのコンテンツを更新するリクエストのデータクラスです。
 *
 * @property submissionId 対象の問い合わせの識別子です。
 * @property content 問い合わせのコンテンツです。
 * @property attachmentsIds 添付ファイルのIDリストです。
 */
data class UpdateSubmissionContentDTO(

    @c_2("submission_id")
    val submissionId: String,

    @c_2("content")
    val content: String,

    @c_2("attachment_ids")
    val attachmentsIds: List<String>,
)
