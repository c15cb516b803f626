package app.main

import kotlinx.coroutines.CoroutineScope

// Coroutine body run by MainActivityViewModel.updatePhoneUUIDAndSKU.
fun phoneUuidCoroutine(
    viewModel: MainActivityViewModel,
    uuid: String
): suspend CoroutineScope.() -> Unit = {
    val repo = viewModel.schoolAppRepository
    val sku = viewModel.sku
    repo.createDeviceIfNotCreated(uuid, sku, null)
}
