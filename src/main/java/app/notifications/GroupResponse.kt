package app.notifications

import ep.c_2

/**
 * Every field defaults to null, so a partial payload still maps.
 */
data class GroupResponse(
    @c_2("id") val id: Long? = null,
    @c_2("name") val name: String? = null,
    @c_2("org_id") val orgId: Long? = null,
)
