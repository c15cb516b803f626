/*
 * Two page requests over the stream API: posts of one stream type, and classwork narrowed by a
 * filter. Both map the list response through StreamMapper into the same StreamList model. Each
 * holds the repository only to reach its api.
 */
package app.streams.data

import app.stream.model.StreamList
import classroom.stream.StreamListDTO
import network.NetworkOnlyResource

/**
 * One page of the class stream, of the given stream type.
 */
class StreamsRequest(
    private val repository: StreamRepository,
    private val pageToken: String,
    private val pageSize: Int,
    private val streamType: String
) : NetworkOnlyResource<StreamList, StreamListDTO>() {
    /**
     * The NetworkOnlyResource base calls this. The page token, size and stream type go to the API
     * unchanged, so paging is driven entirely by the caller's token.
     */
    override suspend fun fetchFromApi() = repository.api.listStreams(pageToken, pageSize, streamType)

    /**
     * The response may be null, and it is handed to the mapper as is.
     */
    override fun processResponse(response: StreamListDTO?): StreamList = StreamMapper.toStreamList(response)

    override fun shouldFetch(): Boolean = false
}

/**
 * One page of the class's classwork posts, filtered by [filter].
 */
class PublishedStreamsRequest(
    private val repository: StreamRepository,
    private val pageToken: String,
    private val pageSize: Int,
    private val filter: String
) : NetworkOnlyResource<StreamList, StreamListDTO>() {
    /**
     * The same paging as StreamsRequest, but over the classwork endpoint. The filter string
     * replaces the stream type.
     */
    override suspend fun fetchFromApi() = repository.api.listClasswork(pageToken, pageSize, filter)

    override fun processResponse(response: StreamListDTO?): StreamList = StreamMapper.toStreamList(response)

    override fun shouldFetch(): Boolean = false
}
