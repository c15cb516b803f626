/*
 * Bundles the dining API and the menu mapper that the forms paging source reads from.
 */
package forms.data

import app.menu.MenuBase
import app.menus.api.DiningApi

class FormsDataSources(
    val api: DiningApi,
    val mapper: MenuBase
)
