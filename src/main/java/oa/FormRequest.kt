package oa

import forms.model.Form
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The form at [url], emitted once it has loaded.
 */
class FormRequest(private val repository: FormsRepository, private val url: String) {
    /**
     * A cold flow: each collector starts its own getForm request and gets one value.
     */
    val flow: Flow<Form> = flow { emit(repository.getForm(url)) }
}
