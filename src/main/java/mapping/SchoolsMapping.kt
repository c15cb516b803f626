package mapping

import androidx.arch.core.util.Function
import app.models.SchoolsModel

/**
 * All the schools shown by the schools menu; kind 1 passes the list as it is.
 */
class SchoolsMapping(private val kind: Int) : Function<List<SchoolsModel>, List<SchoolsModel>> {
    /**
     * The input list itself comes back; kind does not change the result.
     */
    override fun apply(input: List<SchoolsModel>): List<SchoolsModel> = input
}
