package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import zp.a_2

class MapViewModelFactory(private val creators: Map<Class<out ViewModel>, a_2<ViewModel>>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: a_2<out ViewModel>? = creators[modelClass]
        if (creator == null) {
            // Fall back to a creator whose model class is a subtype of the requested one
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        try {
            return creator.get() as T
        } catch (e: java.lang.Exception) {
            throw RuntimeException(e)
        }
    }
}
