package com.branelor.media.news.ui.mapper

/**
 * The news list's mapper, handed to the news paging sources.
 */
class NewsMapper
