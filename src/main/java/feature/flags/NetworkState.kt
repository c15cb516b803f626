package feature.flags

/** The state of a list's network requests: a [UiState] without data of its own. */
typealias NetworkState<T> = UiState<T>
