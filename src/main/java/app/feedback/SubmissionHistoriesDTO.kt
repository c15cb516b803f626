package app.feedback

import com.google.gson.annotations.SerializedName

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
    @SerializedName("submissionId")
    val submissionId: String? = null,

    /**
     * Submission histories
     */
    @SerializedName("submissionHistories")
    val submissionHistories: List<SubmissionHistoryDTO>? = null,
)
