package app.di5

import androidx.lifecycle.q_2
import appcore.AppModule
import application.ApplicationAPI
import async.ChatModule
import classes.ClassesAPI
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import com.google.gson.internal.f_2
import events.EventsAPI
import forms.FormsAPI
import inject.ProviderHolder
import network.RetrofitClient
import notifications.NotificationsAPI
import feature.flags.EncryptedPrefs
import provider.ValueProvider
import util.BooleanUtils

/**
 * Index-selected provider; any index from 6 upward falls through to ClassesAPI.
 */
class RepositoryFactory(
    val target: Any,
    val source: ProviderHolder,
    val index: Int
) : ValueProvider<Any> {

    override fun get(): Any {
        when (index) {
            0 -> {
                val module = target as f_2
                val api = (source.get() as RetrofitClient)
                    .create(ApplicationAPI::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            1 -> {
                val module = target as AppModule
                val prefs = source.get() as EncryptedPrefs
                // Fallback used both when the preference is missing and when it is stored as an
                // empty string.
                val default = "https://badges.example/graphql"
                val stored = prefs.getString("badges_url", default)
                // An empty stored value is treated like an absent one, so "" never reaches
                // callers; any other stored string is returned unchecked.
                return stored.takeIf { it.isNotEmpty() } ?: default
            }
            2 -> {
                val module = target as ChatModule
                // The DAO is taken from whatever MessagesListDB `source` returns, so it shares
                // that database's lifetime.
                val dao = (source.get() as MessagesListDB).messagesDao()
                BooleanUtils.trackInstance(dao)
                return dao
            }
            3 -> {
                // The module cast has no later use; it only fails fast if `target` has the wrong
                // type.
                val module = target as q_2
                val api = (source.get() as RetrofitClient)
                    .create(EventsAPI::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            4 -> {
                val module = target as q_2
                val api = (source.get() as RetrofitClient)
                    .create(FormsAPI::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            5 -> {
                val module = target as q_2
                val api = (source.get() as RetrofitClient)
                    .create(NotificationsAPI::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            else -> {
                val module = target as q_2
                val api = (source.get() as RetrofitClient)
                    .create(ClassesAPI::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
        }
    }
}
