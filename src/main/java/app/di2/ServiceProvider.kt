package app.di2

import ai.ChatRepositoryImpl
import app.messageslist.MessagesListApi
import app.network.NetworkModule
import com.branelor.db.BlackHatDb
import lu.b0_2
import vp.b_2

// Provides one dependency chosen by id: 0 gives the messages list API, any other id the DAO from the database.
class ServiceProvider(val module: Any, val dependency: zp.a_2<*>, val id: Int) : b_2<Any> {
    /**
     * Id 0 gives the messages list API; every other id, including negatives, takes the database
     * branch, so a new dependency needs its own case above the else.
     */
    override fun get(): Any {
        when (id) {
            0 -> {
                // Ensures the module is of the expected type.
                module as NetworkModule
                // The cast throws ClassCastException if the supplied dependency is of another
                // type.
                val retrofit = dependency.get() as b0_2
                val api = retrofit.b(MessagesListApi::class.java) as MessagesListApi
                c.a_2.l(api)
                return api
            }
            else -> {
                // Ensures the module is of the expected type.
                module as ChatRepositoryImpl
                val db = dependency.get() as BlackHatDb
                val dao = db.getDao()
                c.a_2.l(dao)
                return dao
            }
        }
    }
}
