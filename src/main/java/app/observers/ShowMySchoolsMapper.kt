package app.observers

import androidx.lifecycle.f1_2
import mapping.ActiveSchoolsMapping
import mapping.SchoolsMapping

/**
 * Picks which school list to expose depending on the toggle value.
 */
class ShowMySchoolsMapper(val viewModel: SchoolsMenuViewModel) : m.a_2<Boolean, Any> {

    @Override
    override fun apply(showMySchools: Boolean?): Any {
        // A null value throws NullPointerException here; true gives active schools, anything else
        // all schools.
        return when (showMySchools!!) {
            true -> f1_2.V(
                viewModel.activeSchools,
                ActiveSchoolsMapping(1)
            )
            else -> f1_2.V(
                viewModel.schools,
                SchoolsMapping(1)
            )
        }
    }
}
