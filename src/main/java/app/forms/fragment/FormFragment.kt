package app.forms.fragment

import app.form.FormUI
import app.forms.FormClickListener
import app.forms.ui.FormsV2ListViewModel

/**
 * A forms list row as its click listener sees it: the row's form and the list's view model.
 */
interface FormFragment : FormClickListener.FormHost {
    val formUI: FormUI
    /**
     * Null when the row's binding has no view model set.
     */
    val viewModel: FormsV2ListViewModel?
}
