/*
 * Builds a submission body from the view model's current question list and reports the outcome
 * through errorEvent. invoke converts every answered question into one or more Answer entries. It
 * then runs submitFormCoroutine with the form's unique id inside a flow whose upstream runs on the
 * IO dispatcher. SubmitFormCollector posts Event(false) on Success and Event(true) on Error.
 */
package forms.ui

import kotlinx.coroutines.Dispatchers
import com.branelor.media.forms_v2.provider.repository.models.Answer
import com.branelor.media.forms_v2.provider.repository.models.Attributes
import com.branelor.media.forms_v2.provider.repository.models.Data
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import forms.models.QuestionUI
import app.forms.submit.submitFormCoroutine
import feature.flags.Event
import feature.flags.UiState

class SubmitFormCoroutine(
	private val formV2DetailsViewModel: FormV2DetailsViewModel
) {
	suspend fun invoke() {
		// The list is read once before the flow starts, so edits made while the request runs are
		// not sent. A null list skips submission and posts no event.
		val list = formV2DetailsViewModel.questions.value
		list?.let { questions ->
			flow<UiState<*>> {
				submitFormCoroutine(formV2DetailsViewModel.repository, formV2DetailsViewModel.form?.uniqueId ?: "", SubmitFormBody(
					Data(
						attributes = Attributes(
							responses = mutableListOf<Answer>().apply {
								// Questions for which hasAnswer is false add no entry at all.
								questions.forEach { q ->
									if (q.hasAnswer()) {
										when (q) {
											is QuestionUI.TextQuestion -> {
												add(Answer(q.questionId, text = q.answer))
											}

											is QuestionUI.SingleSelectionQuestion -> {
												// Takes the id of the first selected option, or null
												// when none is selected.
												val selected = q.options.firstOrNull { it.isSelected }?.id
												add(Answer(q.questionId, selectionIndex = selected))
											}

											is QuestionUI.MultipleSelectionQuestion -> {
												// Each option in answerSet becomes its own Answer
												// with the same questionId, so three picks give
												// three entries.
												q.answerSet().options.forEach { unwrappedOption ->
													add(Answer(q.questionId, selectionIndex = unwrappedOption.id))
												}
											}

											is QuestionUI.SingleOptionQuestion -> {
												add(Answer(q.questionId, selectionIndex = q.selectedId()))
											}

											is QuestionUI.MultipleOptionQuestion -> {
												q.options.filter { it.isSelected }
													.forEach { option ->
														add(Answer(q.questionId, selectionIndex = option.id))
													}
											}

											is QuestionUI.ScaleQuestion -> {

												// The scale value counts from 1, so a value of 3
												// sends the id of options[2]. The value must lie
												// between 1 and the option count.
												add(Answer(
													q.questionId,
													selectionIndex = q.options.get(q.value - 1).id.toInt()
												))
											}

											is QuestionUI.DateTimeQuestion -> {
												// "date" sends the date only and "time" sends the
												// time plus the zone suffix. Any other type,
												// including the default "date_time", sends date,
												// time and suffix separated by spaces.
												add(
													Answer(
														q.questionId, when (q.dateTimeType) {
														"date" -> q.date
														"time" -> "${q.time} ${QuestionUI.DateTimeQuestion.timeZoneSuffix()}"
														else -> "${q.date} ${q.time} ${QuestionUI.DateTimeQuestion.timeZoneSuffix()}"
													}
													)
												)
											}

											is QuestionUI.PhoneNumberQuestion -> {
												add(Answer(q.questionId, text = q.answer))

											}

											is QuestionUI.EmailQuestion -> {
												add(Answer(q.questionId, text = q.answer))
											}

										}
									}
								}
							}
						)
					)
				))
			}.flowOn(Dispatchers.IO).collect(
				SubmitFormCollector(
				formV2DetailsViewModel
			) )
		}
	}

	class SubmitFormCollector(
		private val formV2DetailsViewModel: FormV2DetailsViewModel
	) : FlowCollector<UiState<*>> {
		override suspend fun emit(formType: UiState<*>) {
			// States other than Success and Error are ignored and post no event.
			when (formType) {
				is UiState.Success<*> -> {
					val response = formType.data
					formV2DetailsViewModel.errorEvent.postValue(Event(false))
				}
				is UiState.Error -> {
					val response = formType.data
					// The posted flag is true only on failure, so observers read it as "an error
					// occurred".
					formV2DetailsViewModel.errorEvent.postValue(Event(true))
				}
				else -> Unit
			}

		}
	}
}
