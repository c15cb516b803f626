package app.di2

import async.MessagesModule
import base.DatabaseModule
import app.network.chat.ChatThreadsApi
import com.branelor.db.BlackHatDb
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit
import util.BooleanUtils

// Provides one dependency chosen by id: 0 gives the chat threads API, any other id the DAO from the database.
class ServiceProvider(val module: Any, val dependency: Provider<*>, val id: Int) : Factory<Any> {
    /**
     * Id 0 gives the chat threads API; every other id, including negatives, takes the database
     * branch, so a new dependency needs its own case above the else.
     */
    override fun get(): Any {
        when (id) {
            0 -> {
                // Ensures the module is of the expected type.
                module as MessagesModule
                // The cast throws ClassCastException if the supplied dependency is of another
                // type.
                val retrofit = dependency.get() as Retrofit
                val api = retrofit.create(ChatThreadsApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            else -> {
                // Ensures the module is of the expected type.
                module as DatabaseModule
                val db = dependency.get() as BlackHatDb
                val dao = db.organizationDao()
                BooleanUtils.trackInstance(dao)
                return dao
            }
        }
    }
}
