package app.feedback

import com.google.gson.annotations.SerializedName

/**
 * Submission履歴のメッセージを表すデータクラスです。
 * フィードバック履歴情報を含みます。
 *
 * @property action アクションタイプ
 * @property attachments 添付ファイル
 * @property author 作成者
 * @property content コンテンツ
 * @property feedback フィードバックメッセージ
 * @property status ステータス
 */
data class MessageSubmissionHistoryDTO(
    /**
     * アクションタイプ
     */
    @SerializedName("action")
    val action: String? = null,

    /**
     * 添付ファイルのリスト
     */
    @SerializedName("attachments")
    val attachments: List<AttachmentDTO>? = null,

    /**
     * 著者
     */
    @SerializedName("author")
    val author: String? = null,

    /**
     * コンテンツ
     */
    @SerializedName("content")
    val content: String? = null,

    /**
     * フィードバック
     */
    @SerializedName("feedback")
    val feedback: String? = null,

    /**
     * ステータス
     */
    @SerializedName("status")
    val status: String? = null,
)
