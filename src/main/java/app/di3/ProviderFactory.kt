/*
 * A javax.inject Provider whose get() builds one of three objects, chosen by kind. Kind 0 creates
 * FeedsApi from a Retrofit, kind 1 wraps the Application in SchoolStrings, and any other value
 * builds the Room BlackHatDb. Nothing is cached, so each get() call builds a new instance.
 */
package app.di3

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import base.DatabaseModule
import app.feeds.api.FeedsApi
import app.schools.SchoolStrings
import app.schools.SchoolsResourceProvider
import javax.inject.Provider
import util.BooleanUtils
import com.branelor.db.BlackHatDb
import retrofit2.Retrofit

class ProviderFactory : Provider<Any> {
    
    val module: Any
    
    val delegate: Provider<*>
    /**
     * For example, kind 0 makes delegate supply a Retrofit. Kinds 1, 2 and any other value make it
     * supply an Application.
     */
    val kind: Int
    constructor(module: Any, delegate: Provider<*>, kind: Int) {
        this.module = module
        this.delegate = delegate
        this.kind = kind
    }
    override fun get(): Any {
        when (kind) {
            0 -> {
                // module must be a DatabaseModule and delegate must yield the expected type, or
                // the casts throw ClassCastException.
                val appModule = module as DatabaseModule
                val retrofit = delegate.get() as Retrofit
                val api = retrofit.create(FeedsApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            1 -> {
                val appModule = module as DatabaseModule
                val application = delegate.get() as Application
                val schoolStrings = SchoolStrings(application)
                return schoolStrings as SchoolsResourceProvider
            }
            else -> {
                val appModule = module as DatabaseModule
                val application = delegate.get() as Application
                // fallbackToDestructiveMigration lets Room drop and recreate the tables when no
                // migration path exists, which loses the stored data.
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
