/*
 * Holds one page of forms; the defaults give page 1, size 1 and no forms.
 */
package bb

import com.branelor.media.forms_v2.provider.domain.models.FormV2

class FormV2List(
    val pageIndex: Int = 1,
    val pageSize: Int = 1,
    val forms: List<FormV2> = emptyList(),
)
