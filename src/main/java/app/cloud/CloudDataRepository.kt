package app.cloud

import app.feed.CombinedFeedData
import app.menu2.ApiResponse
import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import network.NetworkOnlyResource
import retrofit2.Response

/**
 * With caching disabled (a network-only resource), every load goes to the remote source.
 */
class CloudDataRepository(private val cloud: CloudDependencies) : NetworkOnlyResource<CombinedFeedData, ApiResponse>() {

    /**
     * The home feed states: loading, then the mapped home response or an error.
     */
    val feed: Flow<UiState<CombinedFeedData>> get() = stateFlow

    override suspend fun fetchFromNetwork(): Response<ApiResponse> {
        return cloud.cloudDataSource.fetchHome()
    }

    /**
     * Both mapping paths use the same mapper; a missing result maps like an empty response.
     */
    override fun fromCloud(cloud: ApiResponse): CombinedFeedData {
        return this.cloud.mapper.toResult(cloud)
    }

    override fun fromDisk(disk: CombinedFeedData?): CombinedFeedData {
        return disk ?: cloud.mapper.toResult(null)
    }
}
