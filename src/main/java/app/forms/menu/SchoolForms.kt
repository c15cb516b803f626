package app.forms.menu

import app.models.SchoolsModel
import com.branelor.media.forms_v2.provider.domain.models.FormV2

/**
 * SchoolForms holds data for the forms menu.
 *
 * @param currentSchool the current school.
 * @param hasForms whether the school has forms.
 * @param forms the school's forms, if any were passed.
 */
class SchoolForms(
    val currentSchool: SchoolsModel,
    val hasForms: Boolean,
    val forms: List<FormV2>?,
)
