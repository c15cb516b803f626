package com.branelor.core_ui.customviews

/**
 * State of a DownloadButtonProgress.
 */
enum class ButtonState {
    IDLE,
    LOADING,
    SUCCESS,
    ERROR
}
