package app.feedback

import com.google.gson.annotations.SerializedName

/**
 * 問い合わせのコンテンツを更新するリクエストのデータクラスです。
 *
 * @property submissionId 対象の問い合わせの識別子です。
 * @property content 問い合わせのコンテンツです。
 * @property attachmentsIds 添付ファイルのIDリストです。
 */
data class UpdateSubmissionContentDTO(

    @SerializedName("submission_id")
    val submissionId: String,

    @SerializedName("content")
    val content: String,

    @SerializedName("attachment_ids")
    val attachmentsIds: List<String>,
)
