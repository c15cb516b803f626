package app.feedback

import ep.c_2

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
    @c_2("id")
    val id: String? = null,

    @c_2("historyType")
    val historyType: String? = null,

    @c_2("message")
    val message: MessageSubmissionHistoryDTO? = null,

    @c_2("createdAt")
    val createdAt: String? = null,
)
