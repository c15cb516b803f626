/*
 * Combines BaseFragment's hooks with DismissibleSheet and injection.Injectable and adds no
 * members.
 */
package com.branelor.core_ui

import androidx.databinding.ViewDataBinding
import app.ui.DismissibleSheet

abstract class BaseFragmentInjectable<LayoutBinding : ViewDataBinding> : BaseFragment<LayoutBinding>(), DismissibleSheet,
    injection.Injectable
