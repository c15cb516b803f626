package app.di5

import android.app.Application
import async.ChatModule
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import com.google.gson.internal.f_2
import database.DatabaseBuilders
import inject.ProviderHolder
import manager.ManagerFunctions
import network.RetrofitClient
import app.news.mapping.NewsMapper
import news.NewsModule
import pages.PagesAPI
import provider.ValueProvider
import app.directory2.DirectoryRepository
import staff.StaffAPI
import util.BooleanUtils

/**
 * Provider whose `index` picks which object `get` builds; `target` and `source` must hold the
 * types that branch casts to, or `get` throws ClassCastException.
 */
class ServiceFactory(
    val target: Any,
    val source: ProviderHolder,
    val index: Int
) : ValueProvider<Any> {

    /**
     * Uses index 3, so this constructor always reaches the else branch and builds a
     * DirectoryRepository.
     */
    constructor(source: ProviderHolder) : this(NewsModule.Default.instance, source, 3)

    override fun get(): Any {
        when (index) {
            0 -> {
                val module = target as f_2
                (source.get() as ManagerFunctions)
                    .refresh()
                // Returns a fixed string after calling refresh, so the refresh side effect is the
                // only work done with `source`.
                return "1036MN"
            }
            1 -> {
                val module = target as ChatModule
                // The builder allows destructive downgrade and turns off required migration, so
                // schema changes may drop stored messages.
                val database = (source.get() as Application).applicationContext
                    .let { DatabaseBuilders.databaseBuilder(it, MessagesListDB::class.java, "messages_list.db") }
                    .apply { requireMigration = false }
                    .apply { allowDestructiveDowngrade = true }
                    .build()
                // Each call builds a new database instance; callers wanting one shared database
                // must cache this result.
                return database as MessagesListDB
            }
            2 -> {
                val module = target as f_2
                val api = (source.get() as RetrofitClient)
                    .create(PagesAPI::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            else -> {
                val api = source.get() as StaffAPI
                val holder = target as ProviderHolder
                // Here `target` is itself a holder, read for the mapper, while `source` supplies
                // the API.
                val mapper = holder.get() as NewsMapper
                return DirectoryRepository(api, mapper)
            }
        }
    }
}
