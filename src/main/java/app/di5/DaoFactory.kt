/*
 * Builds either a Retrofit API or a DAO from one provider, picked by index. Index 0 and the
 * fallback call create on the provided Retrofit, and indexes 1 and 2 ask the provided database for
 * one DAO. Every branch casts target first, then casts the provider's value, so a wrong type
 * throws ClassCastException. Each result goes to BooleanUtils.trackInstance before it is returned.
 */
package app.di5

import notifications.data.NotificationsApi
import async.MessagesModule
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import com.branelor.db.BlackHatDb
import app.ui.helpers.ViewHelpersKt
import javax.inject.Provider
import base.DatabaseModule
import retrofit2.Retrofit
import dagger.internal.Factory
import app.directory2.DirectoryApi
import util.BooleanUtils

/**
 * Index-selected provider; indexes 3 and above create DirectoryApi.
 */
class DaoFactory(
    val target: Any,
    val source: Provider<*>,
    val index: Int
) : Factory<Any> {

    override fun get(): Any {
        when (index) {
            0 -> {
                val module = target as ViewHelpersKt
                val api = (source.get() as Retrofit)
                    .create(NotificationsApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            1 -> {
                val module = target as MessagesModule
                // MessagesListDB is the Room database that ServiceFactory index 1 builds, so a
                // factory with that index can serve as this source.
                val dao = (source.get() as MessagesListDB).messageDraftDao()
                BooleanUtils.trackInstance(dao)
                return dao
            }
            2 -> {
                val module = target as DatabaseModule
                val dao = (source.get() as BlackHatDb).userDao()
                BooleanUtils.trackInstance(dao)
                return dao
            }
            else -> {
                // Differs from index 0 only in the interface passed to create.
                val module = target as ViewHelpersKt
                val api = (source.get() as Retrofit)
                    .create(DirectoryApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
        }
    }
}
