/*
 * Records any IOException by setting the mapper's failed flag, discarding the exception itself.
 */
package app.io

import java.io.IOException
import schoolapp.repository.SchoolAppMapper

class ErrorFlagSetter(
    private val viewModel: SchoolAppMapper,
) : (IOException) -> Unit {

    override fun invoke(it: IOException) {
        viewModel.failed = true
    }
}
