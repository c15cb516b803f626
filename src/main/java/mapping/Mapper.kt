package mapping

import androidx.arch.core.util.Function

/**
 * An untyped LiveData mapping (Transformations.map); each implementation casts its input.
 */
interface Mapper : Function<Any?, Any?>
