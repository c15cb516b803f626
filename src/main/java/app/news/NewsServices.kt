/*
 * Bundles the news API with an AppLegacyShim so that callers receive both together.
 */
package app.news

import app.legacy.shim.AppLegacyShim

class NewsServices(
    val api: NewsArticlesApi,
    val mapper: AppLegacyShim,
)
