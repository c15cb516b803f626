/*
 * Provides seven values by index from one provider: five Retrofit API interfaces, a DAO from
 * MessagesListDB, and the badges GraphQL endpoint string. The API and DAO branches share one
 * sequence. Each casts target, casts the provider's value, creates or fetches the object, passes
 * it to BooleanUtils.trackInstance and returns it. Index 1 is the only branch that returns a
 * String and the only one that reads preferences, so callers using that index must expect a
 * String.
 */
package app.di5

import androidx.lifecycle.q_2
import classes.ClassesModule
import config.AppConfig
import devices.network.DeviceApi
import async.MessagesModule
import app.classes.ClassesTeachersApi
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import com.google.gson.internal.f_2
import app.events.api.EventsApi
import app.network.ApiService
import javax.inject.Provider
import retrofit2.Retrofit
import notifications.data.NotificationsApi
import feature.flags.EncryptedPrefs
import dagger.internal.Factory
import util.BooleanUtils

/**
 * Index-selected provider; any index from 6 upward falls through to ClassesTeachersApi.
 */
class RepositoryFactory(
    val target: Any,
    val source: Provider<*>,
    val index: Int
) : Factory<Any> {

    override fun get(): Any {
        when (index) {
            0 -> {
                val module = target as f_2
                val api = (source.get() as Retrofit)
                    .create(DeviceApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            1 -> {
                val module = target as ClassesModule
                val prefs = source.get() as EncryptedPrefs
                // The return inside let exits get itself, so a non-null server URL skips the
                // preference lookup entirely. For example, "h/" yields "h/badges/graphql".
                AppConfig.serverUrl()?.let { return it + "badges/graphql" }
                val default = "https://badges.example/graphql"
                val stored = prefs.getString("badges_url", default)
                // A stored empty string is replaced by the non-empty default, so this path never
                // returns an empty string.
                return stored.takeIf { it.isNotEmpty() } ?: default
            }
            2 -> {
                val module = target as MessagesModule
                // Same database type as DaoFactory index 1, but this branch fetches messagesDao
                // rather than messageDraftDao.
                val dao = (source.get() as MessagesListDB).messagesDao()
                BooleanUtils.trackInstance(dao)
                return dao
            }
            3 -> {
                val module = target as q_2
                val api = (source.get() as Retrofit)
                    .create(EventsApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            4 -> {
                val module = target as q_2
                val api = (source.get() as Retrofit)
                    .create(ApiService::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            5 -> {
                val module = target as q_2
                // DaoFactory index 0 creates the same interface, but here target must be a q_2.
                val api = (source.get() as Retrofit)
                    .create(NotificationsApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            else -> {
                // Any index from 6 upward, and any negative index, lands here.
                val module = target as q_2
                val api = (source.get() as Retrofit)
                    .create(ClassesTeachersApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
        }
    }
}
