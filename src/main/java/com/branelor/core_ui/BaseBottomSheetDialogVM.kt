/*
 * Bottom-sheet dialog base that counts as DismissibleSheet and injection.Injectable and holds a
 * viewModelFactory, which must be set before it is read.
 */
package com.branelor.core_ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.DismissibleSheet

abstract class BaseBottomSheetDialogVM<LayoutBinding : ViewDataBinding> : BottomSheetDialogFragment(),
    DismissibleSheet, injection.Injectable {
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
