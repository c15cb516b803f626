package oa

import app.network.ApiService
import com.google.gson.internal.LinkedTreeMap
import forms.model.Form

/**
 * Loads a form section's form from its url and posts its answers back.
 */
class FormsRepository(val api: ApiService) {

    suspend fun getForm(url: String): Form {
        val dto = api.getJson(url).body()
        return Form(
            id = dto?.id?.toLongOrNull() ?: 0L,
            name = dto?.name.orEmpty(),
            url = url,
            version = "",
            fields = listOf(),
            introTitle = "",
            introDescription = dto?.description.orEmpty(),
            fontColor = ""
        )
    }

    suspend fun submitForm(url: String, body: LinkedTreeMap<String, Any>): Boolean =
        api.postJson(url, body).isSuccessful
}
