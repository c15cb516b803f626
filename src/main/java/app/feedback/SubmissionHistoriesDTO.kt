package app.feedback

import ep.c_2

/**
 * APIレスポンスで返されるSubmission履歴の全体を表すデータクラスです。
 * 与えられたsubmissionIdに関連する複数の履歴項目を保持します。
 *
 * @property submissionId Submission ID
 * @property submissionHistories submission histories
 */
data class SubmissionHistoriesDTO(
    /**
     * Submission ID
     */
    @c_2("submissionId")
    val submissionId: String? = null,

    /**
     * Submission histories
     */
    @c_2("submissionHistories")
    val submissionHistories: List<SubmissionHistoryDTO>? = null,
)
