package feature.flags

import android.app.Application
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class EncryptedPrefs(application: Application) {

    val sharedPreferences: SharedPreferences

    init {
        // MasterKeys checks the key spec (AES-256, GCM, no padding, no per-use authentication) and
        // creates the key in the Android key store when it is missing; keys and values of the
        // "SharedPrefs" file are then encrypted with keysets stored in the same file.
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        sharedPreferences = EncryptedSharedPreferences.create(
            "SharedPrefs",
            masterKeyAlias,
            application.applicationContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun getString(key: String?, default: String?): String{

        var secureString = ""

        val getSecureString = sharedPreferences.getString(key,default)

        if(getSecureString != null){

            secureString = getSecureString

        }

        return secureString

    }

    fun putBoolean(name: String, v: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(name, v)
        // apply() writes asynchronously; the change is visible to reads at once but may not yet be
        // on disk.
        editor.apply()

    }

    operator fun set(key: String, value: Boolean) = putBoolean(key, value)

    fun getBoolean(key: String, default: Boolean): Boolean = sharedPreferences.getBoolean(key, default)

    fun putString(k: String?, v: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(k, v)
        editor.apply()

    }
}
