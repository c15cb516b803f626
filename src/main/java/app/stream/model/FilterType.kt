/*
 * The three filter choices for stream items: created, submitted or published.
 */
package app.stream.model

enum class FilterType {
    FILTER_CREATED, FILTER_SUBMITTED, FILTER_PUBLISHED
}
