package app.di5

import alerts.NotificationsAPI
import async.ChatModule
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import com.branelor.db.BlackHatDb
import app.ui.helpers.ViewHelpersKt
import inject.ProviderHolder
import modules.DaoModule
import network.RetrofitClient
import provider.ValueProvider
import staff.StaffAPI
import util.BooleanUtils

/**
 * Index-selected provider; indexes 3 and above create StaffAPI.
 */
class DaoFactory(
    val target: Any,
    val source: ProviderHolder,
    val index: Int
) : ValueProvider<Any> {

    override fun get(): Any {
        when (index) {
            0 -> {
                // Casts to ViewHelpersKt only to check the type; `module` is not used afterwards.
                val module = target as ViewHelpersKt
                val api = (source.get() as RetrofitClient)
                    .create(NotificationsAPI::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            1 -> {
                val module = target as ChatModule
                // Draft DAO from the same MessagesListDB type that provides messagesDao elsewhere.
                val dao = (source.get() as MessagesListDB).messageDraftDao()
                BooleanUtils.trackInstance(dao)
                return dao
            }
            2 -> {
                val module = target as DaoModule
                // Needs `source` to hold a BlackHatDb; any other type throws ClassCastException.
                val dao = (source.get() as BlackHatDb).blackHatDao()
                BooleanUtils.trackInstance(dao)
                return dao
            }
            else -> {
                val module = target as ViewHelpersKt
                val api = (source.get() as RetrofitClient)
                    .create(StaffAPI::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
        }
    }
}
