package app.dining.pagination

/** The dining list's data source factory (declared as DiningViewModel in this package). */
typealias DiningDataSourceFactory = DiningViewModel
