/*
 * Bundles the directory API and the mapper that both loaders use.
 */
package app.directory2

import app.news.mapping.NewsMapper

class DirectoryRepository(
    val api: DirectoryApi,
    val mapper: NewsMapper
)
