/*
 * Builds a fixed string, a Room database, a Retrofit PagesApi or a DirectoryRepository from one
 * provider, chosen by index. The else branch is the only one that treats target as a Provider
 * instead of casting it to a module type. The secondary constructor sets this up by wrapping
 * NewsMapper construction in a Provider and fixing index 3. The caller then supplies only the
 * DirectoryApi provider.
 */
package app.di5

import android.app.Application
import async.MessagesModule
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import com.google.gson.internal.f_2
import androidx.room.Room
import javax.inject.Provider
import config.AppConfig
import retrofit2.Retrofit
import app.news.mapping.NewsMapper
import bc.PagesApi
import dagger.internal.Factory
import app.directory2.DirectoryRepository
import app.directory2.DirectoryApi
import util.BooleanUtils

class ServiceFactory(
    val target: Any,
    val source: Provider<*>,
    val index: Int
) : Factory<Any> {

    /**
     * Every get call invokes this lambda again, so each repository receives a fresh NewsMapper.
     */
    constructor(source: Provider<*>) : this(Provider { NewsMapper() }, source, 3)

    override fun get(): Any {
        when (index) {
            0 -> {
                val module = target as f_2
                (source.get() as AppConfig)
                    .refresh()
                return "1036MN"
            }
            1 -> {
                val module = target as MessagesModule
                // Each call builds a new database instance over the same file name.
                val database = (source.get() as Application).applicationContext
                    .let { Room.databaseBuilder(it, MessagesListDB::class.java, "messages_list.db") }
                    .fallbackToDestructiveMigration()
                    .build()
                return database as MessagesListDB
            }
            2 -> {
                val module = target as f_2
                val api = (source.get() as Retrofit)
                    .create(PagesApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            else -> {
                val api = source.get() as DirectoryApi
                val holder = target as Provider<*>
                val mapper = holder.get() as NewsMapper
                return DirectoryRepository(api, mapper)
            }
        }
    }
}
