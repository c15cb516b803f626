/*
 * Builds one dependency per instance, chosen by id: ids 0, 1, 3, 4, 5 and any other value turn the
 * injected Retrofit into an API proxy and pass it to BooleanUtils.trackInstance, while id 2 reads
 * EncryptedPrefs and returns an authentication base URL string. The single providedObject is cast
 * differently per branch, so a provider of the wrong type fails with ClassCastException only when
 * get runs.
 */
package app.di.providers

import app.api.HomeApi
import app.assessment.api.AssessmentApi
import app.attachments.repository.AttachmentsApi
import app.documents.api.DocumentsApi
import app.news.NewsArticlesApi
import classroom.stream.StreamApi
import config.AppConfig
import dagger.internal.Factory
import javax.inject.Provider
import util.BooleanUtils
import feature.flags.EncryptedPrefs
import retrofit2.Retrofit

class ApiServiceProvider : Factory<Any> {

    val module: Any

    val providedObject: Provider<*>

    /**
     * Selects the branch in get; values outside 0 to 5, negative ones included, fall through to
     * StreamApi.
     */
    val id: Int

    constructor(module: Any, providedObject: Provider<*>, id: Int) {
        this.id = id
        this.module = module
        this.providedObject = providedObject
    }

    /**
     * Resolves providedObject on every call, so each get on an API branch calls Retrofit.create
     * again rather than reusing an earlier proxy.
     */
    override fun get(): Any {
        // Preference key read only by the id 2 branch.
        val path = "auth_url"
        when (id) {
            0 -> {
                val retrofit = providedObject.get() as Retrofit
                val api = retrofit.create(HomeApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }

            1 -> {
                val retrofit = providedObject.get() as Retrofit
                val api = retrofit.create(AttachmentsApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }

            2 -> {
                val prefs = providedObject.get() as EncryptedPrefs
                AppConfig.serverUrl()?.let { return it + "id/" }
                val defaultUrl = "https://id.service.example/"
                // A missing key also yields the default.
                val storedUrl = prefs.getString(path, defaultUrl)
                // An empty stored value falls back to the default
                val authUrl = if (storedUrl.length > 0) storedUrl else null
                // Returns the non-empty stored value, else the default.
                return authUrl ?: defaultUrl
            }

            3 -> {
                val retrofit = providedObject.get() as Retrofit
                val api = retrofit.create(DocumentsApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }

            4 -> {
                val retrofit = providedObject.get() as Retrofit
                val api = retrofit.create(NewsArticlesApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }

            5 -> {
                val retrofit = providedObject.get() as Retrofit
                val api = retrofit.create(AssessmentApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }

            else -> {
                val retrofit = providedObject.get() as Retrofit
                val api = retrofit.create(StreamApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
        }
    }
}
