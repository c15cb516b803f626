/*
 * ViewModel that loads the first page of notifications through the repository's API in
 * viewModelScope, and publishes the result through the items, loading and error LiveData. refresh
 * runs once from init and again from pullToRefresh. It sets loading to true before the request and
 * back to false after the request succeeds, fails or throws. LiveData.setValue needs the main
 * thread, so the view model must be created there.
 */
package notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.notification.Notification
import app.ui.NavigationViewModel
import kotlinx.coroutines.launch
import notifications.data.NotificationsRepository

/**
 * The section's notifications: the first page, loaded on creation and on each refresh.
 */
class NotificationsViewModel(private val repository: NotificationsRepository) : NavigationViewModel() {

    private val _items = MutableLiveData<List<Notification>>()
    val items: LiveData<List<Notification>> = _items

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    /**
     * This block must stay below the three LiveData fields. Kotlin initialises properties in
     * declaration order, and refresh writes to them straight away.
     */
    init {
        refresh()
    }

    fun refresh() {
        _loading.value = true
        viewModelScope.launch {
            try {
                val response = repository.api.fetchNotifications(pageNumber = 1, pageSize = PAGE_SIZE)
                if (response.isSuccessful) {
                    // A null body gives an empty list, and a null message becomes an empty string.
                    // The date joins date and time with a space and skips nulls: "Mon" and "10:30"
                    // give "Mon 10:30", time alone gives "10:30", and neither gives an empty
                    // string.
                    _items.value = response.body()?.items.orEmpty().map {
                        Notification(message = it.message ?: "", date = listOfNotNull(it.date, it.time).joinToString(" "))
                    }
                } else {
                    // On an HTTP error the earlier items stay in place, and error takes the
                    // response's status message.
                    _error.value = response.message()
                }
            } catch (e: Exception) {
                // An exception with no message falls back to its toString, so error is never set
                // to null here.
                _error.value = e.message ?: e.toString()
            }
            _loading.value = false
        }
    }

    /** The list's pull-to-refresh: reloads the first page. */
    class PullToRefresh(val onRefresh: () -> Unit)

    val pullToRefresh = PullToRefresh { refresh() }

    companion object {
        const val PAGE_SIZE = 50
    }
}
