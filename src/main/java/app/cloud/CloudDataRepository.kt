package app.cloud

import app.menu2.ApiResponse
import app.network2.NetworkBoundResource

class CloudDataRepository(private val cloud: CloudDependencies) : NetworkBoundResource<Result, ApiResponse>() {

    /**
     * With caching disabled, every load goes to the remote source.
     */
    override fun isCachingEnabled(): Boolean = false

    override suspend fun fetchRemote(): ApiResponse? {
        return cloud.cloudDataSource.fetchHome()
    }

    /**
     * Both mapping paths use the same mapper because the cached and remote shapes are the same
     * ApiResponse.
     */
    override fun mapFromCloud(daoList: ApiResponse): Result? {
        return cloud.mapper.toResult(daoList)
    }

    override fun mapToDomain(response: ApiResponse): Result? {
        return cloud.mapper.toResult(response)
    }
}
