/*
 * The three states of the submit button, published through the view model's submitType.
 */
package app.submitassignment

enum class SubmitButtonState {
    Submit,
    Resubmit,
    MarkAsDone
}
