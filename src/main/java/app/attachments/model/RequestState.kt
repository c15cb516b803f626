package app.attachments.model

/** The load state of a paged list: the app's [feature.flags.UiState] under the name lists use. */
typealias RequestState<T> = feature.flags.UiState<T>
