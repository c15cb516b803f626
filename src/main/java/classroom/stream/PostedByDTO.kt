package classroom.stream

import ep.c_2

/**
 * Any part of the name may be null, so display code must handle each missing.
 */
data class PostedByDTO(
    @c_2("firstName") val firstName: String? = null,
    @c_2("lastName") val lastName: String? = null,
    @c_2("staffId") val staffId: String? = null,
    @c_2("avatar_url") val avatarUrl: String? = null
)
