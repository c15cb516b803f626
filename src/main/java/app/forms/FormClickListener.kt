/*
 * On click, reads the host's current form, converts it with FormMapper and navigates to form
 * details through the host's viewModel.
 */
package app.forms

import android.view.View

import app.forms.fragment.FormFragment

import app.forms.ui.FormV2DetailsAction

import app.forms2.FormMapper

class FormClickListener(val host: FormHost) : View.OnClickListener{
    interface FormHost {
    }


    override fun onClick(v: View) {
        // FormHost declares nothing, so the host must be a FormFragment for this cast to succeed;
        // a null viewModel makes the click do nothing.
        val currentForm = (host as FormFragment).formUI
        host.viewModel?.let {
            val formV2 = FormMapper.toFormV2(currentForm)
            it.navigate(direction = FormV2DetailsAction(formV2))
        }
    }
}
