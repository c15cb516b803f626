package app.main

import kotlinx.coroutines.CoroutineScope

// Coroutine body run by MainActivityViewModel.handleHideMenus.
fun hideMenusCoroutine(viewModel: MainActivityViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.events.emit(MainActivityViewModel.MainEvent.HideMenus)
}
