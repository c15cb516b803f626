/*
 * Names the paging type for menus. It adds no members to Pagination.
 */
package app.menu

import paging.Pagination

class MenuBase : Pagination()
