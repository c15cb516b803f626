package app.feedback

import com.google.gson.annotations.SerializedName

/**
 * 単一のSubmission履歴を表すデータクラスです。
 * フィードバック履歴情報を含みます。
 *
 * @property id ID
 * @property historyType 履歴タイプ
 * @property message メッセージ
 * @property createdAt 作成日時
 */
data class SubmissionHistoryDTO(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("historyType")
    val historyType: String? = null,

    @SerializedName("message")
    val message: MessageSubmissionHistoryDTO? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,
)
