package dining

/** What the dining screen shows beside its menus: the disclaimer text, null when none is given. */
data class DiningMenu(val disclaimer: String? = null)
