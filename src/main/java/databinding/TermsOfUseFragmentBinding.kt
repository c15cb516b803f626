/*
 * Gives the terms of use screen typed access to its web view and accept button, each looked up by
 * id once, when the binding is built. The screen's view model is kept in a plain field set through
 * setViewModel. Nothing here reads that field, and because every binding hook is empty, setting it
 * changes no view. Create the binding with an inflate overload, or wrap an inflated root with
 * bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of terms_of_use_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class TermsOfUseFragmentBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val wvTermsOfUse: WebView = root.findViewById(R.id.wv_terms_of_use)

    @JvmField
    val btnAccept: MaterialButton = root.findViewById(R.id.btn_accept)

    /**
     * Untyped and exposed as a field so Java callers can read it directly; null until setViewModel
     * runs.
     */
    @JvmField
    var viewModel: Any? = null

    /**
     * Only stores the value; no rebind is requested, so the layout is not refreshed by this call.
     */
    fun setViewModel(viewModel: Any?) {
        this.viewModel = viewModel
    }


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Returns false for every id, so the view model cannot be set by variable id, only through
     * setViewModel.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TermsOfUseFragmentBinding {
            // The root is inflated unattached so the ids are looked up in it rather than in the
            // parent; attaching follows only if requested and parent is non-null.
            val binding = TermsOfUseFragmentBinding(inflater.inflate(R.layout.terms_of_use_fragment, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): TermsOfUseFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): TermsOfUseFragmentBinding = TermsOfUseFragmentBinding(view, null)
    }
}
