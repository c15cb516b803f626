/*
 * Loads a form's questions and turns each returned element into a question model for the form
 * screen. invoke builds a flow whose body is FetchFormQuestionsCoroutine for the form's id and
 * runs that upstream on the IO dispatcher. SetFormCollector collects the states, maps each element
 * by its element type string, and posts the list to the view model's questions LiveData. Only
 * Success states are used, so loading, error, null or empty data leave the current questions
 * unchanged.
 */
package forms.ui

import kotlinx.coroutines.Dispatchers
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import bb.FormV2Element
import extensions.isValidCharacterLimit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import forms.models.QuestionUI
import repository.FetchFormQuestionsCoroutine
import feature.flags.UiState

class SetFormCoroutine(
	private val formV2DetailsViewModel: FormV2DetailsViewModel,
	private val form: FormV2
) {
	suspend fun invoke() {
		val formId = form.id
		// flowOn moves only the fetching upstream to IO; the collector below runs in the caller's
		// context.
		flow(
			FetchFormQuestionsCoroutine(formV2DetailsViewModel.repository, formId)
		).flowOn(Dispatchers.IO).collect(
			SetFormCollector(formV2DetailsViewModel)
		)
	}
	class SetFormCollector(private val formV2DetailsViewModel: FormV2DetailsViewModel) : FlowCollector<UiState<List<FormV2Element>>> {
		override suspend fun emit(state: UiState<List<FormV2Element>>) {
			if (state is UiState.Success) {
				// A null or empty list gives a null questionItems, so nothing is posted for an
				// empty form.
				val questionItems = (state.data)?.takeIf { it.isNotEmpty() }?.let { questions ->
					buildList {
						questions.forEach { element ->
							val id = element.id.toInt()
							// Each element type string picks one QuestionUI subtype; any unknown
							// type falls through to a plain text question.
							val formItem: QuestionUI =
								when (element.elementType) {
									"SHORT_ANSWER" ->
										QuestionUI.TextQuestion(
											questionId = id,
											// Fall back to 100 characters when the limit is not valid.
											characterLimit = element.charactersLimit.takeIf { it.isValidCharacterLimit() } ?: 100,
											text = element.title,
											description = element.description,
											required = element.isRequired
										)

									"MULTIPLE_CHOICE" -> {
										// A count above four, or the dropdown flag, picks the
										// selection form: five choices gives
										// MultipleSelectionQuestion, three non-dropdown choices
										// gives MultipleOptionQuestion. Missing choices count as
										// zero.
										if (element.elementChoices?.size ?: 0 > 4 || element.isDropdown) {
											QuestionUI.MultipleSelectionQuestion(
												questionId = id,
												text = element.title,
												description = element.description,
												options = element.elementChoices?.let { ChoiceMapper.toAnswerOptions(it) } ?: emptyList(),
												required = element.isRequired
											)
										} else {
											QuestionUI.MultipleOptionQuestion(
												questionId = id,
												text = element.title,
												description = element.description,
												options = element.elementChoices?.let { ChoiceMapper.toAnswerOptions(it) } ?: emptyList(),
												required = element.isRequired
											)
										}
									}

									"SINGLE_CHOICE" ->
										if (element.elementChoices?.size ?: 0 > 4) {
											// Single choice uses the same above-four threshold but
											// ignores the dropdown flag.
											QuestionUI.SingleSelectionQuestion(
												questionId = id,
												text = element.title,
												description = element.description,
												options = element.elementChoices?.let { ChoiceMapper.toAnswerOptions(it) } ?: emptyList(),
												required = element.isRequired
											)
										} else {
											QuestionUI.SingleOptionQuestion(
												questionId = id,
												text = element.title,
												description = element.description,
												options = element.elementChoices?.let { ChoiceMapper.toAnswerOptions(it) } ?: emptyList(),
												required = element.isRequired
											)
										}

									"DATE_TIME" -> {
										// A missing dateTimeType defaults to "date_time"; on
										// submit, any value other than "date" or "time" sends date
										// and time together.
										QuestionUI.DateTimeQuestion(
											questionId = id,
											text = element.title,
											description = element.description,
											dateTimeType = element.dateTimeType ?: "date_time",
											required = element.isRequired
										)
									}

									"PHONE_NUMBER" -> {
										// Phone and email questions receive charactersLimit as it
										// is, without the fallback to 100 that short answers get.
										QuestionUI.PhoneNumberQuestion(
											id,
											element.charactersLimit,
											element.title,
											element.description,
											element.isRequired
										)
									}

									"SCALE" -> {
										// Missing labels become empty strings, a missing upper
										// bound becomes 0, and missing choices become an empty
										// option list.
										QuestionUI.ScaleQuestion(
											id, element.title, element.description,
											element.isRequired,
											element.leftLabel ?: "",
											element.rightLabel ?: "",
											element.upperBound ?: 0,
											ChoiceMapper.toAnswerOptions(element.elementChoices ?: emptyList())
										)
									}

									"EMAIL" -> {
										QuestionUI.EmailQuestion(
											id,
											element.charactersLimit,
											element.title,
											element.description,
											element.isRequired
										)
									}

									else ->
										QuestionUI.TextQuestion(
											questionId = id,
											characterLimit = element.charactersLimit,
											text = element.title,
											description = element.description,
											required = element.isRequired
										)
								}
							// Questions are added in the order the elements arrived, which is the
							// order the list is posted in.
							add(formItem)
						}
					}
				}
				questionItems?.let {
					// postValue allows posting from any thread; the value reaches observers later
					// on the main thread.
					formV2DetailsViewModel.questions.postValue(it)
				}
			}
			
		}
	}
}
