package com.branelor.media.forms_v2.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Body posted when a v2 form is submitted: one response per answered question (or per selected
 * option of a multiple choice question).
 */
data class SubmitFormBody(
    @SerializedName("data") val data: Data
)

/**
 * Posted as {"data":{"attributes":{"responses":[…]}}}. Only the SerializedName keys reach the
 * JSON, never these class names.
 */
data class Data(
    @SerializedName("attributes") val attributes: Attributes
)

data class Attributes(
    @SerializedName("responses") val responses: List<Answer>
)

/**
 * A text answer carries text; a choice answer carries the chosen option's id as selectionIndex.
 */
data class Answer(
    @SerializedName("question_id") val questionId: Int,
    @SerializedName("text") val text: String? = null,
    @SerializedName("selection_index") val selectionIndex: Int? = null
)
