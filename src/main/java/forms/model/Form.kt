package forms.model

data class Form(
    val id: Long,
    val name: String,
    val url: String,
    val version: String,
    val fields: List<FormField>,
    val introTitle: String,
    val introDescription: String,
    val fontColor: String
) {
    /**
     * The no-argument constructor gives a blank form with id 0, no fields and empty strings.
     */
    constructor(): this(0L,"","", "", listOf(), "", "", "")

    /** Answers are posted to the form's own url. */
    val submitFormUrl: String
        get() = url
}
