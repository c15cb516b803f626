package app.feedback

import ep.c_2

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
    @c_2("action")
    val action: String? = null,

    /**
     * 添付ファイルのリスト
     */
    @c_2("attachments")
    val attachments: List<AttachmentDTO>? = null,

    /**
     * 著者
     */
    @c_2("author")
    val author: String? = null,

    /**
     * コンテンツ
     */
    @c_2("content")
    val content: String? = null,

    /**
     * フィードバック
     */
    @c_2("feedback")
    val feedback: String? = null,

    /**
     * ステータス
     */
    @c_2("status")
    val status: String? = null,
)
