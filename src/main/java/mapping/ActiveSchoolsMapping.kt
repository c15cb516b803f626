package mapping

import androidx.arch.core.util.Function
import app.models.SchoolsModel

/**
 * The followed (checked) schools shown by the schools menu; kind 1 passes the list as it is.
 */
class ActiveSchoolsMapping(private val kind: Int) : Function<List<SchoolsModel>, List<SchoolsModel>> {
    /**
     * The input list itself comes back, whatever kind holds.
     */
    override fun apply(input: List<SchoolsModel>): List<SchoolsModel> = input
}
