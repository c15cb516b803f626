/*
 * Describes one form field with its type, label, description and items. The no-argument
 * constructor uses zero, empty strings, an empty list and INPUT_FIELD.
 */
package forms.model

import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes

data class FormField(
    val id: Long,
    val name: String,
    val fieldType: FormFieldTypes,
    val label: String,
    val description: String,
    val items: List<FormItem>
) {
    constructor(): this(0L, "", FormFieldTypes.INPUT_FIELD,"", "", listOf<FormItem>())
}
