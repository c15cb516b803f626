package classroom.stream

import lu.a0_2

import nu.o_2
import nu.s_2
import nu.t_2
import nu.f_2
import nu.a_2

interface StreamApi {

    /**
     * Both list calls return StreamListDTO, and paging continues with its nextPageToken.
     */
    @f_2("v1/classes/[class_id]/streams")
    suspend fun listStreams(
        @t_2("page_token") pageToken: String,
        @t_2("page_size") pageSize: Int,
        @t_2("stream_type") streamType: String
    ): a0_2<StreamListDTO>

    /**
     * This call takes a filter string instead of a stream type but shares the page shape.
     */
    @f_2("v1/classes/[class_id]/classwork")
    suspend fun listClasswork(
        @t_2("page_token") pageToken: String,
        @t_2("page_size") pageSize: Int,
        @t_2("filter") filter: String
    ): a0_2<StreamListDTO>

    /**
     * The stream id is sent twice, in the path and again in the body.
     */
    @o_2("v1/streams/{streamId}/translate")
    suspend fun translateStream(
        @s_2("streamId") streamId: String,
        @a_2 body: TranslatePostRequestDTO
    ): a0_2<TranslateResponseDto>
}
