package forms.models

import java.util.Locale
import java.util.TimeZone

/**
 * A question of a v2 form as shown in the form details list, one subclass per question type.
 * text is the question title; answers are kept on the question as the user fills it in.
 */
sealed class QuestionUI {
    abstract val questionId: Int
    abstract val text: String
    abstract val description: String
    abstract val required: Boolean

    /**
     * This is the same value as questionId under a shorter name.
     */
    val id: Int get() = questionId

    abstract fun hasAnswer(): Boolean

    /** A required question without an answer is invalid. */
    fun isInvalid(): Boolean = required && !hasAnswer()

    data class TextQuestion(
        override val questionId: Int,
        val characterLimit: Int,
        override val text: String,
        override val description: String,
        override val required: Boolean,
        var answer: String = ""
    ) : QuestionUI() {
        // This is characterLimit under the name the input's length limit reads.
        val maxLength: Int get() = characterLimit
        // Whitespace alone counts as no answer: "  " makes a required question invalid.
        override fun hasAnswer() = answer.isNotBlank()
    }

    data class PhoneNumberQuestion(
        override val questionId: Int,
        val characterLimit: Int,
        override val text: String,
        override val description: String,
        override val required: Boolean,
        var answer: String = ""
    ) : QuestionUI() {
        val maxLength: Int get() = characterLimit
        override fun hasAnswer() = answer.isNotBlank()
    }

    data class EmailQuestion(
        override val questionId: Int,
        val characterLimit: Int,
        override val text: String,
        override val description: String,
        override val required: Boolean,
        var answer: String = ""
    ) : QuestionUI() {
        val maxLength: Int get() = characterLimit
        override fun hasAnswer() = answer.isNotBlank()
    }

    /**
     * dateTimeType is "date", "time" or "date_time".
     */
    data class DateTimeQuestion(
        override val questionId: Int,
        override val text: String,
        override val description: String,
        val dateTimeType: String,
        override val required: Boolean,
        var date: String = "",
        var time: String = ""
    ) : QuestionUI() {
        /**
         * Any type other than "date" or "time" needs both parts. For example, "date_time" with a
         * date but an empty time has no answer.
         */
        override fun hasAnswer() = when (dateTimeType) {
            "date" -> date.isNotEmpty()
            "time" -> time.isNotEmpty()
            else -> date.isNotEmpty() && time.isNotEmpty()
        }

        /**
         * getFormattedTime pads to two digits: 9 and 5 give "09:05". Locale.US keeps the digits
         * ASCII whatever the device's language.
         */
        companion object {
            /** The device's time zone id, sent after a time answer. */
            fun timeZoneSuffix(): String = TimeZone.getDefault().id

            /** A picked time as "HH:mm". */
            fun getFormattedTime(hour: Int, minute: Int): String =
                String.format(Locale.US, "%02d:%02d", hour, minute)
        }
    }

    /** Single choice shown as a collapsible list of radio buttons, open until an option is picked. */
    data class SingleOptionQuestion(
        override val questionId: Int,
        override val text: String,
        override val description: String,
        val options: List<AnswerOption>,
        override val required: Boolean,
        var expanded: Boolean = true
    ) : QuestionUI() {
        /**
         * If more than one option is selected, the first in list order wins. With none selected,
         * this returns null.
         */
        fun selectedId(): Int? = options.firstOrNull { it.isSelected }?.id
        override fun hasAnswer() = options.any { it.isSelected }
    }

    /** Single choice shown as a group of options. */
    data class SingleSelectionQuestion(
        override val questionId: Int,
        override val text: String,
        override val description: String,
        val options: List<AnswerOption>,
        override val required: Boolean
    ) : QuestionUI() {
        /**
         * If more than one option is selected, the first in list order wins. With none selected,
         * this returns null.
         */
        fun selectedId(): Int? = options.firstOrNull { it.isSelected }?.id
        override fun hasAnswer() = options.any { it.isSelected }
    }

    /** Multiple choice shown as a collapsible list of check boxes. */
    data class MultipleOptionQuestion(
        override val questionId: Int,
        override val text: String,
        override val description: String,
        val options: List<AnswerOption>,
        override val required: Boolean
    ) : QuestionUI() {
        override fun hasAnswer() = options.any { it.isSelected }
    }

    /** Multiple choice shown as a list of selectable options. */
    data class MultipleSelectionQuestion(
        override val questionId: Int,
        override val text: String,
        override val description: String,
        val options: List<AnswerOption>,
        override val required: Boolean
    ) : QuestionUI() {
        /** A copy holding only the selected options. */
        fun answerSet(): MultipleSelectionQuestion = copy(options = options.filter { it.isSelected })
        /**
         * answerSet above keeps the other fields; with nothing picked, its options are empty.
         */
        override fun hasAnswer() = options.any { it.isSelected }
    }

    /**
     * A scale from the first option up to max; value is the picked point, 0 until touched.
     */
    data class ScaleQuestion(
        override val questionId: Int,
        override val text: String,
        override val description: String,
        override val required: Boolean,
        val minLabel: String,
        val maxLabel: String,
        val max: Int,
        val options: List<AnswerOption>,
        var value: Int = 0,
        var touched: Boolean = false
    ) : QuestionUI() {
        /**
         * Both conditions are needed. A touched scale left at 0 has no answer; touched with value
         * 3 has one.
         */
        override fun hasAnswer() = touched && value > 0
    }
}
