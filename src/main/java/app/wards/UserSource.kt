/*
 * Fetches the signed-in user from the whoami endpoint and publishes it as the repository's user
 * state. Any missing field is stored as an empty string.
 */
package app.wards

import app.network2.NetworkBoundResource

import model.CurrentUserInfo

import dto.Whoami

import retrofit2.Response

class UserSource(private val repository: WardsRepository): NetworkBoundResource<CurrentUserInfo, Whoami, CurrentUserInfo?>() {

    override fun processResponse(response: Whoami?): CurrentUserInfo? {
        // Writes through userState, the mutable side of userStateFlow, so observers of the
        // repository see the new user at once.
        repository.userState.value =
            CurrentUserInfo(
                response?.id() ?: "",
                response?.firstName() ?: "",
                response?.lastName() ?: "",
                response?.email() ?: "",
                response?.phoneNumber() ?: "",
                response?.avatar() ?: "",
                response?.link() ?: "",
                response?.title() ?: "",
                response?.department() ?: "",
                response?.filterColor() ?: "",
                response?.fullName() ?: "",
                response?.clientId() ?: "",
                response?.entityType() ?: "")
        // Reads back through the read-only view, so the value returned is the one just written.
        return repository.userStateFlow.value
    }

    /**
     * Ignores its input and always returns a default CurrentUserInfo.
     */
    override fun mapToEntities(data: CurrentUserInfo?): CurrentUserInfo = CurrentUserInfo()

    override suspend fun fetchFromApi(): Response<Whoami> = repository.api.getWhoami()
}
