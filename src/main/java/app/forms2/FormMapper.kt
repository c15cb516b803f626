/*
 * Maps a FormUI to a FormV2; the numeric id is parsed from the string id and falls back to 0 when
 * it is not an integer.
 */
package app.forms2

import app.form.FormUI
import com.branelor.media.forms_v2.provider.domain.models.FormV2

object FormMapper {
    fun toFormV2(formUI: FormUI): FormV2 = FormV2(
        formId = formUI.id,
        id = formUI.id.toIntOrNull() ?: 0,
        uniqueId = formUI.uniqueId,
        title = formUI.title,
        status = formUI.status,
        closeDate = formUI.closeDate,
        schoolId = formUI.uniqueId,
    )
}
