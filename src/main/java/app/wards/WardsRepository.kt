package app.wards

import model.CurrentUserInfo
import model.SelectedStudent

import feature.flags.EncryptedPrefs

import settings.SettingsPreferences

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

    // The student the screens act for: the selected ward.
    val selectedStudent: StateFlow<SelectedStudent> get() = selectedWard

    /** The wards of the signed-in guardian; a non-empty result selects the first. */
    fun wardsFlow() = WardListSource(this).flow

    /** The signed-in user, also published to [userStateFlow]. */
    fun currentUserInfoFlow() = UserSource(this).flow

    /** The client's chat and badges server URLs, stored in the preferences. */
    fun chatInfoFlow(clientId: String) = ClientSettingsSource(this, clientId).flow

    fun selectWard(ward: SelectedStudent) {
        // Skips reassigning an equal ward, so the interceptor is only updated when the selection
        // actually changes.
        if (selectedWard.value != ward) {
            selectedWard.value = ward
            roomsRequestInterceptor.currentWardId = ward.id
        }
    }
}
