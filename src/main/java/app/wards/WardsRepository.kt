package app.wards

import model.CurrentUserInfo
import model.SelectedStudent

import feature.flags.EncryptedPrefs

import interceptor.SettingsPreferences

import mapper.WardsMapper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WardsRepository(
    val clientIndex: Int,
    val api: WardsApi,
    val mapper: WardsMapper,
    val roomsRequestInterceptor: SettingsPreferences,
    val sharedPreferencesManager: EncryptedPrefs
){
    /**
     * Each mutable flow is paired with a read-only view for observers.
     */
    val userState: MutableStateFlow<CurrentUserInfo> = MutableStateFlow(CurrentUserInfo())
    val userStateFlow: StateFlow<CurrentUserInfo> = userState
    val wardsState: MutableStateFlow<List<SelectedStudent>> = MutableStateFlow(emptyList())
    val wardsFlow: StateFlow<List<SelectedStudent>> = wardsState
    val selectedWard: MutableStateFlow<SelectedStudent> = MutableStateFlow(SelectedStudent())
    val selectedWardFlow: StateFlow<SelectedStudent> = selectedWard

    /**
     * Resets user, wards and selection to their empty defaults; the interceptor's ward id is not
     * changed here.
     */
    fun clearState() {
        userState.value = CurrentUserInfo()
        wardsState.value = emptyList()
        selectedWard.value = SelectedStudent()
    }

    fun selectWard(ward: SelectedStudent) {
        // Skips reassigning an equal ward, so the interceptor is only updated when the selection
        // actually changes.
        if (selectedWard.value != ward) {
            selectedWard.value = ward
            roomsRequestInterceptor.currentWardId = ward.id
        }
    }
}
