/*
 * Holds the PagesApi that PagesPagingSource calls fetchPages on.
 */
package app.pages.repository

import bc.PagesApi

class PagesRepository(val pagesAPI: PagesApi)
