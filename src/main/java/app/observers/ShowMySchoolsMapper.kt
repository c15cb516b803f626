/*
 * Picks which school list LiveData to expose from a Boolean. True maps the view model's
 * activeSchools, and false maps its schools. Each source goes through a mapping object built with
 * 1.
 */
package app.observers

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.models.SchoolsModel
import mapping.ActiveSchoolsMapping
import mapping.SchoolsMapping

class ShowMySchoolsMapper(val viewModel: SchoolsMenuViewModel) : Function<Boolean, LiveData<List<SchoolsModel>>> {

    @Override
    override fun apply(showMySchools: Boolean?): LiveData<List<SchoolsModel>> {
        // The !! makes a null input throw NullPointerException rather than falling through to the
        // else branch.
        return when (showMySchools!!) {
            true -> Transformations.map(
                viewModel.activeSchools,
                ActiveSchoolsMapping(1)
            )
            else -> Transformations.map(
                viewModel.schools,
                SchoolsMapping(1)
            )
        }
    }
}
