/*
 * Holds one day's menu with serializable fields, so it can be passed in a Bundle or an Intent.
 */
package app.menu

import java.io.Serializable

data class Menu(
    var id: Long = 0L,
    var name: String? = null,
    var breakfast: String? = null,
    var lunch: String? = null,
    var dinner: String? = null,
    var date: String? = null,
    var month: String? = null,
    var dayOfWeek: String? = null,
    var dayOfMonth: String? = null,
) : Serializable
