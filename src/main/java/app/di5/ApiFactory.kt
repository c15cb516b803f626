package app.di5

import androidx.lifecycle.q_2
import assignments.SubmitAssignmentAPI
import auth.AuthAPI
import com.google.gson.internal.f_2
import inject.ProviderHolder
import livefeed.LiveFeedAPI
import locale.AppLocale
import manager.ManagerFunctions
import network.RetrofitClient
import provider.ValueProvider
import util.BooleanUtils

/**
 * Index-selected provider; indexes 3 and above all create SubmitAssignmentAPI.
 */
class ApiFactory(
    val target: Any,
    val source: ProviderHolder,
    val index: Int
) : ValueProvider<Any> {

    override fun get(): Any {
        when (index) {
            0 -> {
                val module = target as f_2
                (source.get() as ManagerFunctions).reset()
                // Returns a fixed Long after reset, so every call repeats the reset side effect.
                return 1791L
            }
            1 -> {
                val module = target as AppLocale
                // Each call asks `source` for the client, so the API is created on every get.
                val retrofit = source.get() as RetrofitClient
                val api = retrofit.create(LiveFeedAPI::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            2 -> {
                val module = target as q_2
                val retrofit = source.get() as RetrofitClient
                val api = retrofit.create(AuthAPI::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            else -> {
                val module = target as AppLocale
                val retrofit = source.get() as RetrofitClient
                val api = retrofit.create(SubmitAssignmentAPI::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
        }
    }
}
