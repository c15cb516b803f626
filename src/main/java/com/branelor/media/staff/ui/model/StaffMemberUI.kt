package com.branelor.media.staff.ui.model

import java.io.Serializable

/**
 * A staff directory entry as shown in the list and the detail sheet.
 */
data class StaffMemberUI(
    val id: Long = 0,
    val fullName: String = "",
    val first: String = "",
    val last: String = "",
    val title: String = "",
    val department: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val link: String = "",
    val avatar: String = "",
    val filterColor: String = ""
) : Serializable
