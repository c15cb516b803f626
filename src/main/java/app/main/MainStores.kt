package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The main screen's in-memory content: the menu items shown; reset empties it.
 */
class ContentStore {
    private val mutableItems = MutableStateFlow<List<Any>>(emptyList())
    /**
     * Read-only to outside code. Within this class only reset writes the list, and it stays empty
     * until something else sets it.
     */
    val items: StateFlow<List<Any>> = mutableItems

    fun reset() {
        mutableItems.value = emptyList()
    }
}

/**
 * The main screen's session values kept in memory; reset forgets them.
 */
class SessionManager {
    /**
     * A plain map with no locking of its own. Reset drops keys and values alike.
     */
    val values = mutableMapOf<String, Any?>()

    fun reset() {
        values.clear()
    }
}

/**
 * Cached entries of the main screen, cleared off the main thread in the given scope.
 */
class CacheRepository {
    val entries = mutableMapOf<String, Any?>()

    fun clearCache(scope: CoroutineScope) {
        // The clear runs when the scope schedules it, not before clearCache returns. The lock only
        // matters if other code also locks on entries.
        scope.launch { synchronized(entries) { entries.clear() } }
    }
}

/**
 * Whether the main menus may show at all.
 */
class MenuSettings {
    val menusEnabled = MutableStateFlow(true)
}
