package app.assignments

import app.assignment.Assignment
import app.remote.DetailSource
import app.remote.RemoteSource
import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach

/** Loads assignments and keeps the one loaded last. */
class AssignmentsRepository(val remoteSource: RemoteSource) {
    /** The assignment of the last successful load; null until one arrives. */
    val assignmentState = MutableStateFlow<Assignment?>(null)

    /**
     * Each call starts a new DetailSource, and the state updates only while the returned flow is
     * collected.
     */
    fun getAssignment(id: String): Flow<UiState<Assignment>> =
        DetailSource(remoteSource, id).flow.onEach {
            // Loading and failed states leave the last assignment in place.
            if (it is UiState.Success) assignmentState.value = it.data
        }
}
