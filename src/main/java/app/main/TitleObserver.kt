/*
 * Copies each observed string into the view model's title, substituting the provider's default
 * title when the string is empty.
 */
package app.main

import androidx.lifecycle.Observer
import app.resources.ResourceProvider

class TitleObserver(
    val viewModel: MainActivityViewModel,
    val resourceProvider: ResourceProvider,
) : Observer<String> {

    override fun onChanged(value: String) {
        viewModel.title.value =
            if (value.isEmpty()) resourceProvider.defaultTitle() else value
    }
}
