/*
 * Fragment that shows the empty_fragment layout and registers no observers of its own.
 */
package com.branelor.app.z_base

import app.ui.binding.EmptyFragmentBinding
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragment

class EmptyFragment : BaseFragment<EmptyFragmentBinding>() {
    override fun getLayoutResId() = R.layout.empty_fragment
    override fun setupObservers() {
    }
}
