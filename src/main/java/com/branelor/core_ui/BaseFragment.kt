package com.branelor.core_ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Fragment base that binds the layout and calls subclass hooks in a fixed order.
 */
abstract class BaseFragment<LayoutBinding : ViewDataBinding> : Fragment() {
    protected lateinit var binding: LayoutBinding
    abstract fun getLayoutResId(): Int

    final override fun I(savedInstanceState: Bundle?) {
        super.I(savedInstanceState)
        // The view model is set up here, before any view exists, so setupObservers can use it.
        onInitViewModel()
    }
    open fun onInitViewModel() {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching; the fragment manager adds the returned root.
        binding =
            DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        // Uses the view lifecycle, not the fragment's, so bindings stop when the view is
        // destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        onBindBinding()
        return binding.root
    }
    open fun onBindBinding() {}

    final override fun W(view: View) {
        onBeforeViewCreated()
        setupObservers()
    }
    open fun onBeforeViewCreated() {}

    abstract fun setupObservers()
}
