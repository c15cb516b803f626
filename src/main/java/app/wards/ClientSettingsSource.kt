/*
 * Fetches a client's settings by id through the repository's API. As a NetworkBoundResource, it
 * copies five server URLs from the response into the repository's encrypted preferences. The
 * result values it produces are placeholders that carry no data.
 */
package app.wards

import app.network2.NetworkBoundResource

import dto.ClientSettings

import retrofit2.Response

class ClientSettingsSource(private val repository: WardsRepository,
                      private val clientId: String): NetworkBoundResource<Any, ClientSettings, Any?>() {

    /**
     * A null response or a null field stores an empty string under that key, overwriting any URL
     * saved earlier.
     */
    override fun processResponse(response: ClientSettings?): Any {
        repository.sharedPreferencesManager.putString("chat_url", response?.chatUrl() ?: "")
        repository.sharedPreferencesManager.putString("badges_url", response?.badgesUrl() ?: "")
        repository.sharedPreferencesManager.putString("ws_chat_url", response?.chatWSUrl() ?: "")
        repository.sharedPreferencesManager.putString("ws_badges_url", response?.badgesWSUrl() ?: "")
        repository.sharedPreferencesManager.putString("graphql_websockets_url", response?.graphqlWebsocketsUrl() ?: "")
        return Any()
    }

    /**
     * Ignores its input and returns a fresh placeholder, matching processResponse.
     */
    override fun mapToEntities(data: Any?): Any = Any()

    override suspend fun fetchFromApi(): Response<ClientSettings> = repository.api.getClientSettings(clientId)
}
