/*
 * Supplies an application coroutine scope, a base URL string or a ViewModel factory from one
 * provider, chosen by index. Index 1 and every index other than 0 and 2 both call resolveBaseUrl,
 * which branches on the same index again. Index 1 therefore takes its NetworkModule path, and all
 * other indexes that reach it take the chat URL path. get is typed Any? because that chat path can
 * yield null.
 */
package app.di5

import android.app.Application
import androidx.lifecycle.q_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import async.MessagesModule
import com.google.gson.internal.f_2
import javax.inject.Provider
import config.AppConfig
import app.di.NetworkModule
import feature.flags.EncryptedPrefs
import dagger.internal.Factory
import androidx.lifecycle.ViewModelProvider

class AppServiceFactory(
    val module: Any,
    val source: Provider<*>,
    val index: Int
) : Factory<Any?> {

    fun resolveBaseUrl(): String? = when (index) {
        1 -> {
            val networkModule = module as NetworkModule
            val router = source.get() as AppConfig
            router.configure()
            AppConfig.baseUrl("https://rooms.example/", "rooms/")
        }
        else -> {
            val chatModule = module as MessagesModule
            val prefs = source.get() as EncryptedPrefs
            // A non-null server URL wins, with "rooms/" appended, so "x/" becomes "x/rooms/".
            // Otherwise the stored chat_url preference is used, and with no stored value the
            // result is null.
            AppConfig.serverUrl()?.let { it + "rooms/" } ?: prefs.getString("chat_url", null)
        }
    }

    override fun get(): Any? {
        when (index) {
            0 -> {
                val coreModule = module as f_2
                val dispatcher = (source.get() as CoroutineDispatcher)
                // A supervisor job with no parent, combined with the dispatcher, makes the application
                // scope.
                return CoroutineScope(SupervisorJob(null) + dispatcher)
            }
            1 -> {
                return resolveBaseUrl()
            }
            2 -> {
                val apiModule = module as q_2
                return ViewModelProvider.AndroidViewModelFactory((source.get() as Application))
            }
            else -> {
                return resolveBaseUrl()
            }
        }
    }
}
