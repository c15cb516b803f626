/*
 * Bundles the forms API and form mapper so form code receives them as one dependency.
 */
package app.forms.submit

import app.forms2.FormMapper
import forms.remote.FormsApi

class FormsRepositoryDeps(
    val api: FormsApi,
    val mapper: FormMapper
)
