package classroom.stream

import ep.c_2

/**
 * Unlike the other types here, both fields are required and have no defaults.
 */
data class TranslatePostRequestDTO(
    @c_2("stream_id") val streamId: String,
    @c_2("language_to_translate") val languague: String,
)
