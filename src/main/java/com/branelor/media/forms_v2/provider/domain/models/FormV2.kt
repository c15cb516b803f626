package com.branelor.media.forms_v2.provider.domain.models

import java.io.Serializable

/**
 * A v2 form of a school, listed in the forms menu and opened in the form details screen.
 */
data class FormV2(
    val id: Int = 0,
    val formId: String = "",
    val name: String? = null,
    val title: String = "",
    val status: String = "",
    val closeDate: String = "",
    val schoolId: String = "",
    val uniqueId: String = "",
    val formWhiteIcon: String? = null,
    val schoolAppMenuVisibility: Boolean? = null
) : Serializable
