package com.branelor.media.forms.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.events.ItemClickListener
import app.forms.status.FormViewBuilder
import app.forms.status.FormsViewModel
import app.models.SectionModel
import app.submitassignment.FragmentUpdateObserver
import app.ui.NavigationViewModel
import app.ui.dpToPx
import app.ui.handlers.EventDispatcher
import app.ui.handlers.ObserverDispatcher
import app.ui.widgets.ThemeAnimatorListener
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import com.google.android.material.button.MaterialButton
import feature.flags.UiState
import forms.databinding.FormsFragmentBinding

/**
 * A form section: the form's fields as inputs, a submit button under them, and an overlay that
 * shows the submission's progress and result.
 */
class FormsFragment : BaseFragmentVM<FormsFragmentBinding>() {

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment, not its view.
     */
    val viewModel: FormsViewModel by viewModels { viewModelFactory }
    override val baseViewModel: NavigationViewModel get() = viewModel

    /**
     * Set only in showForm, so onSubmitStatusShown must not run before a form has been shown.
     */
    lateinit var bSubmit: MaterialButton

    override fun getLayoutResId(): Int = R.layout.forms_fragment

    fun getFormsViewModel(): FormsViewModel = viewModel

    fun requireBinding(): FormsFragmentBinding = binding

    override fun onBindBinding() {
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData used in the layout's expressions would not update
        // the views.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun setupObservers() {
        // The selected forms section names the form to load (its url) and the title.
        @Suppress("UNCHECKED_CAST")
        viewModel.formsState.observe(viewLifecycleOwner, FragmentUpdateObserver(7, this) as Observer<in SectionModel?>)
        // Each form that arrives rebuilds the fields from scratch.
        viewModel.options.observe(viewLifecycleOwner) { form -> showForm(form) }
        viewModel.isLoading.observe(viewLifecycleOwner, ObserverDispatcher(9, this))
        viewModel.submitStatus.observe(viewLifecycleOwner, EventDispatcher(10, this))
    }

    private fun showForm(form: forms.model.Form) {
        val container: ConstraintLayout = binding.formsContainer
        // The intro texts stay; fields of an earlier form are dropped.
        while (container.childCount > 2) container.removeViewAt(container.childCount - 1)
        val builder = FormViewBuilder(requireContext(), container, form.fontColor)
        for (field in form.fields) {
            builder.addTextView(field, true, true)
            builder.addTextInput(field, true)
        }
        bSubmit = MaterialButton(requireContext()).apply {
            // ConstraintSet connects views by id, so the button needs one. It gets the index it
            // will take once added, e.g. 8 when eight views precede it.
            id = container.childCount
            text = getString(R.string.submit)
            // Width 0 is match-constraint, so the START and END connections below stretch the
            // button across the form. -2 is wrap-content height.
            layoutParams = ConstraintLayout.LayoutParams(0, -2)
        }
        container.addView(bSubmit)
        // Below the last field, across the form, as FormViewBuilder places the fields.
        ConstraintSet().apply {
            // Cloned after addView so the set includes the button. applyTo then sets every child's
            // constraints from this set.
            clone(container)
            // childCount - 2 is the view just before the button. With no fields, that is the last
            // intro text.
            connect(bSubmit.id, ConstraintSet.TOP, container.getChildAt(container.childCount - 2).id, ConstraintSet.BOTTOM, dpToPx(24))
            connect(bSubmit.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(bSubmit.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }.applyTo(container)
        bSubmit.setOnClickListener(ItemClickListener(1, this, builder, form))
    }

    /**
     * Fades the status overlay in (or out) over the form.
     */
    fun animateOverlay(show: Boolean) {
        val transparent = resources.getColor(R.color.transparent, null)
        val dimmed = resources.getColor(R.color.transparent_black, null)
        // Made visible in both directions, so fading out leaves the overlay visible but
        // transparent.
        binding.backgroundView.visibility = View.VISIBLE
        ValueAnimator().apply {
            setIntValues(*if (show) intArrayOf(transparent, dimmed) else intArrayOf(dimmed, transparent))
            // The colours are packed ARGB ints, so each channel has to be blended on its own. A
            // plain int evaluator would mix the packed values.
            setEvaluator(ArgbEvaluator())
            addUpdateListener(ThemeAnimatorListener(1, this@FormsFragment))
            duration = 300
        }.start()
    }

    /**
     * Called once the result has been shown on the status button: a sent form goes back where
     * there is a screen to go back to (a section opened from the menu is the only one, so it stays
     * with its sent status), a failed one gives the submit button back.
     */
    fun onSubmitStatusShown(status: UiState<*>) {
        if (status is UiState.Success) {
            if (findNavController().previousBackStackEntry != null) findNavController().navigateUp()
        } else {
            // A failed send shows the submit button again and clears the dim so the form can be
            // resent.
            bSubmit.visibility = View.VISIBLE
            animateOverlay(false)
        }
    }
}
