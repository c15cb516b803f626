package app.di.providers

import app.api.HomeAPI
import app.assessment.api.AssessmentsAPI
import app.attachments.repository.AttachmentsAPI
import app.documents.api.DocumentsAPI
import app.news.NewsAPI
import classroom.stream.StreamAPI
import core.BooleanUtils
import feature.flags.EncryptedPrefs
import retrofit2.Retrofit
import vp.b_2
import zp.a_2

class ApiServiceProvider : b_2<Any> {

    val module: Any

    val providedObject: a_2<*>

    val id: Int

    /**
     * id selects which object get builds; any id outside 0 to 5 falls through to the stream API.
     */
    constructor(module: Any, providedObject: a_2<*>, id: Int) {
        this.id = id
        this.module = module
        this.providedObject = providedObject
    }

    override fun get(): Any {
        val path = "auth_url"
        when (id) {
            0 -> {
                val retrofit = providedObject.get() as Retrofit
                val api = retrofit.create(HomeAPI::class.java)
                BooleanUtils.requireProvided(api)
                return api
            }

            1 -> {
                val retrofit = providedObject.get() as Retrofit
                val api = retrofit.create(AttachmentsAPI::class.java)
                BooleanUtils.requireProvided(api)
                return api
            }

            // Returns the stored auth URL, or the default when the stored value is missing or
            // empty.
            2 -> {
                val prefs = providedObject.get() as EncryptedPrefs
                val defaultUrl = "https://id.service.example/"
                val storedUrl = prefs.getString(path, defaultUrl)
                // An empty stored value falls back to the default
                val authUrl = if (storedUrl.length > 0) storedUrl else null
                // Reads the key again with the resolved fallback, so a non-empty stored value
                // still wins.
                return prefs.getString(path, authUrl ?: defaultUrl)
            }

            3 -> {
                val retrofit = providedObject.get() as Retrofit
                val api = retrofit.create(DocumentsAPI::class.java)
                BooleanUtils.requireProvided(api)
                return api
            }

            4 -> {
                val retrofit = providedObject.get() as Retrofit
                val api = retrofit.create(NewsAPI::class.java)
                BooleanUtils.requireProvided(api)
                return api
            }

            5 -> {
                val retrofit = providedObject.get() as Retrofit
                val api = retrofit.create(AssessmentsAPI::class.java)
                BooleanUtils.requireProvided(api)
                return api
            }

            else -> {
                // Each branch creates a fresh Retrofit service for the interface on every get
                // call.
                val retrofit = providedObject.get() as Retrofit
                val api = retrofit.create(StreamAPI::class.java)
                BooleanUtils.requireProvided(api)
                return api
            }
        }
    }
}
