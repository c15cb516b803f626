package app.di5

import android.app.Application
import androidx.lifecycle.f1_2
import androidx.lifecycle.q_2
import async.AppDispatcher
import async.ChatModule
import async.JobContext
import com.google.gson.internal.f_2
import inject.ProviderHolder
import manager.ManagerFunctions
import modules.NetworkModule
import feature.flags.EncryptedPrefs
import provider.ValueProvider
import viewmodel.ViewModelFactory

/**
 * Returns Any? because the base URL branches can yield null.
 */
class AppServiceFactory(
    val module: Any,
    val source: ProviderHolder,
    val index: Int
) : ValueProvider<Any?> {

    /**
     * Index 1 returns a fixed URL after configure runs; every other index reads "chat_url" and
     * returns null when it is unset.
     */
    fun resolveBaseUrl(): String? = when (index) {
        1 -> {
            val networkModule = module as NetworkModule
            val router = source.get() as ManagerFunctions
            router.configure()
            "https://rooms.example/"
        }
        else -> {
            val chatModule = module as ChatModule
            val prefs = source.get() as EncryptedPrefs
            // A null default means a missing preference is passed on as null and not replaced.
            prefs.getString("chat_url", null)
        }
    }

    override fun get(): Any? {
        when (index) {
            0 -> {
                val coreModule = module as f_2
                val dispatcher = (source.get() as AppDispatcher)
                // JobContext is built with a null argument and combined with the dispatcher before
                // f1_2.h builds the result.
                return f1_2.h(JobContext(null).plus(dispatcher))
            }
            1 -> {
                return resolveBaseUrl()
            }
            2 -> {
                val apiModule = module as q_2
                return ViewModelFactory((source.get() as Application))
            }
            else -> {
                // Indexes 3 and above share the chat URL lookup in resolveBaseUrl.
                return resolveBaseUrl()
            }
        }
    }
}
