package app.di3

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import app.di.AppModule
import app.feeds.api.CombinedFeedApi
import app.inject.Provider
import app.inject.ProviderHolder
import app.schools.SchoolStrings
import app.schools.SchoolsResourceProvider
import app.utils.requireProvided
import com.branelor.db.BlackHatDb
import retrofit2.Retrofit

/**
 * Provider that builds one of three objects from the module and the single delegate, chosen by
 * kind.
 */
class ProviderFactory : Provider<Any> {
    
    val module: Any
    
    val delegate: ProviderHolder<*>
    val kind: Int
    constructor(module: Any, delegate: ProviderHolder<*>, kind: Int) {
        this.module = module
        this.delegate = delegate
        this.kind = kind
    }
    override fun get(): Any {
        // Kind 0 expects the delegate to yield a Retrofit, kinds 1 and other expect an
        // Application; a mismatch fails the cast with ClassCastException.
        when (kind) {
            0 -> {
                val appModule = module as AppModule
                val retrofit = delegate.get() as Retrofit
                val api = retrofit.create(CombinedFeedApi::class.java)
                requireProvided(api)
                return api
            }
            1 -> {
                val appModule = module as AppModule
                val application = delegate.get() as Application
                val schoolStrings = SchoolStrings(application)
                return schoolStrings as SchoolsResourceProvider
            }
            else -> {
                val appModule = module as AppModule
                val application = delegate.get() as Application
                // Destructive migration drops and recreates tables when no migration path exists,
                // so cached rows are lost on schema change.
                val build: RoomDatabase = Room.databaseBuilder(
                    application,
                    BlackHatDb::class.java,
                    "blackhat_db"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                return build as BlackHatDb
            }
        }
    }
}
