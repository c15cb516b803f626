/*
 * Immutable UI status holding a loading flag, an error flag and a label string resource.
 */
package com.branelor.core_ui

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.branelor.clevelansc.R

@Keep
data class ViewState(
    val isLoading: Boolean = false,
    @StringRes val label: Int = R.string.empty,
    val isError: Boolean = false
)
