package com.branelor.media.forms.provider.repository.api.models

/**
 * The kinds of fields a form can hold; each text kind picks its keyboard.
 */
enum class FormFieldTypes {
    /**
     * field_type strings name these constants, so renaming one breaks the fields that use it.
     */
    INPUT_FIELD,
    EMAIL_FIELD,
    WEBSITE_FIELD,
    PHONE_FIELD,
    DATE_FIELD,
}
