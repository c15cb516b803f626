package com.branelor.core_ui.customviews

/**
 * Look of a BadgeView; the badgeMode attribute is the index of an entry here.
 */
enum class BadgeStyle {
    /** White count on the badge background. */
    MODE_DANGER,

    /** A dot that shows even without a count. */
    MODE_DOT
}
