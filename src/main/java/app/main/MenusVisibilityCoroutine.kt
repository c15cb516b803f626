/*
 * Emits a loading event, then either an empty or a content event. Empty is chosen only when menus
 * are enabled and either there is no content or the store's item list is empty.
 */
package app.main

import kotlinx.coroutines.CoroutineScope

// Coroutine body run by MainActivityViewModel.handleMenusVisibility.
fun menusVisibilityCoroutine(viewModel: MainActivityViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.events.emit(MainActivityViewModel.MainEvent.ShowLoading)
    val items = viewModel.contentStore.items
    if (viewModel.settings.menusEnabled.value &&
        (!viewModel.hasContent.value || items.value.isEmpty())
    ) {
        viewModel.events.emit(MainActivityViewModel.MainEvent.ShowEmpty)
    } else {
        viewModel.events.emit(MainActivityViewModel.MainEvent.ShowContent)
    }
}
