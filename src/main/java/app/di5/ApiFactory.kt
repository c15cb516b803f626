/*
 * Chooses one of four objects to build from a single provider, selected by the constructor's
 * index. Indexes 1, 2 and every other index cast the provider's value to Retrofit, create one API
 * interface from it, pass that instance to BooleanUtils.trackInstance and return it. Index 0
 * instead calls reset on an AppConfig and returns a fixed Long.
 */
package app.di5

import androidx.lifecycle.q_2
import api.assignments.AssignmentApi
import app.auth.repository.AuthApi
import com.google.gson.internal.f_2
import javax.inject.Provider
import app.jallevel.api.JalleVelApi
import locale.AppLocale
import config.AppConfig
import retrofit2.Retrofit
import dagger.internal.Factory
import util.BooleanUtils

/**
 * Index-selected provider; indexes 3 and above all create AssignmentApi.
 */
class ApiFactory(
    val target: Any,
    val source: Provider<*>,
    val index: Int
) : Factory<Any> {

    override fun get(): Any {
        // Each branch casts target before calling the provider, so a mismatched target throws
        // ClassCastException before any work; negative indexes also reach else.
        when (index) {
            0 -> {
                val module = target as f_2
                (source.get() as AppConfig).reset()
                return 1791L
            }
            1 -> {
                val module = target as AppLocale
                val retrofit = source.get() as Retrofit
                val api = retrofit.create(JalleVelApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            2 -> {
                val module = target as q_2
                val retrofit = source.get() as Retrofit
                val api = retrofit.create(AuthApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            else -> {
                val module = target as AppLocale
                val retrofit = source.get() as Retrofit
                val api = retrofit.create(AssignmentApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
        }
    }
}
