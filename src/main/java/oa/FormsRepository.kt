/*
 * Turns the JSON body returned for a form url into a Form, and posts answer maps back, both
 * through ApiService. getForm fills every missing or unparseable value with an empty string, zero
 * or an empty list instead of failing. A null body therefore still yields a Form whose only filled
 * value is the url. submitForm reports only whether the HTTP call succeeded.
 */
package oa

import app.network.ApiService
import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes
import com.google.gson.internal.LinkedTreeMap
import forms.model.Form
import forms.model.FormField
import forms.model.FormItem

/**
 * Loads a form section's form from its url and posts its answers back.
 */
class FormsRepository(val api: ApiService) {

    /**
     * The id arrives as text, and a non-numeric id such as "abc" becomes 0 through toLongOrNull.
     */
    suspend fun getForm(url: String): Form {
        // body() is null when the call fails or returns no body, and every dto access below is
        // null-safe for that case.
        val dto = api.getJson(url).body()
        return Form(
            id = dto?.id?.toLongOrNull() ?: 0L,
            name = dto?.name.orEmpty(),
            url = url,
            version = dto?.version.orEmpty(),
            fields = dto?.fields.orEmpty().map { field ->
                FormField(
                    id = field.id ?: 0L,
                    name = field.name.orEmpty(),
                    // An unknown field type is asked for as plain text.
                    fieldType = FormFieldTypes.values().find { it.name == field.fieldType } ?: FormFieldTypes.INPUT_FIELD,
                    label = field.label.orEmpty(),
                    description = field.description.orEmpty(),
                    items = field.items.orEmpty().map { FormItem(it.id ?: 0L, it.name.orEmpty()) }
                )
            },
            introTitle = dto?.introTitle.orEmpty(),
            introDescription = dto?.description.orEmpty(),
            fontColor = dto?.fontColor.orEmpty()
        )
    }

    /**
     * Nothing here catches an exception thrown by the call. For a completed call the result is
     * false for any non-2xx status, and the response body is ignored.
     */
    suspend fun submitForm(url: String, body: LinkedTreeMap<String, Any>): Boolean =
        api.postJson(url, body).isSuccessful
}
