/*
 * Loads the wards available to the repository's client and turns each into a SelectedStudent. The
 * list is kept in the repository's wardsState, which loadFromDb also returns as the cached source.
 * Saving a non-empty list selects its first ward.
 */
package app.wards

import app.network2.NetworkBoundResource


import kotlinx.coroutines.flow.MutableStateFlow

import model.SelectedStudent

import dto.AvailableWards

import retrofit2.Response

class WardListSource(private val repository: WardsRepository): NetworkBoundResource<List<SelectedStudent>, AvailableWards, List<SelectedStudent>?>() {

    /**
     * A null response or null ward list yields an empty list. A null id, name or color becomes an
     * empty string.
     */
    override fun processResponse(response: AvailableWards?): List<SelectedStudent> =
        response?.wards()?.map {
            SelectedStudent(it.id() ?: "", it.name() ?: "", it.color() ?: "")
        } ?: emptyList()

    override fun mapToEntities(data: List<SelectedStudent>?): List<SelectedStudent> = data ?: emptyList()

    /**
     * Returns the shared mutable flow itself, so writes from saveCallResult reach every reader of
     * it.
     */
    override fun loadFromDb(): MutableStateFlow<List<SelectedStudent>> = repository.wardsState

    /**
     * Builds the identifier from clientIndex, e.g. index 7 gives
     * "urn:branelor:global:sso:client:7".
     */
    override suspend fun fetchFromApi(): Response<AvailableWards> = repository.api.getAvailableWards("urn:branelor:global:sso:client:${repository.clientIndex}")
    /**
     * The list is replaced before the selection, so the selected ward comes from the current list.
     * An empty list leaves the previous selection unchanged.
     */
    override suspend fun saveCallResult(value: List<SelectedStudent>) {
        repository.wardsState.value = value
        if (value.isNotEmpty()) repository.selectWard(value.first())
    }
}
