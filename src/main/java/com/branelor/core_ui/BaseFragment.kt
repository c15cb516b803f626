/*
 * Gives fragments a data-bound view and a fixed hook order: onInitViewModel in onCreate,
 * onBindBinding right after inflation, then onBeforeViewCreated and setupObservers once the view
 * exists. The lifecycle callbacks are final, so subclasses extend this class only through these
 * hooks.
 */
package com.branelor.core_ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseFragment<LayoutBinding : ViewDataBinding> : Fragment() {
    lateinit var binding: LayoutBinding
    abstract fun getLayoutResId(): Int

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInitViewModel()
    }
    open fun onInitViewModel() {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToParent false because the fragment manager adds the returned root.
        // The view lifecycle owner stops bound LiveData when the view is destroyed.
        binding =
            DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        onBindBinding()
        return binding.root
    }
    open fun onBindBinding() {}

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onBeforeViewCreated()
        setupObservers()
    }
    open fun onBeforeViewCreated() {}

    abstract fun setupObservers()
}
