package feature.flags

import android.app.Application
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import jn.p_2
import java.security.KeyStore
import java.util.Arrays
import javax.crypto.KeyGenerator

class EncryptedPrefs(application: Application) {

    private val prefs: s1.a_2

    init {
        // master key in the Android keystore
        val key: KeyGenParameterSpec = s1.b_2.a
        // The spec must describe a 256-bit AES-GCM key with no padding usable for both encrypt and
        // decrypt; anything else throws before the keystore is touched.
        if (key.keySize != 256) {
            throw IllegalArgumentException("invalid key size, want 256 bits got " + key.keySize + " bits")
        }
        if (!Arrays.equals(key.blockModes, arrayOf("GCM"))) {
            throw IllegalArgumentException("invalid block mode, want GCM got " + Arrays.toString(key.blockModes))
        }
        // 3 is PURPOSE_ENCRYPT (1) or'd with PURPOSE_DECRYPT (2).
        if (key.purposes != 3) {
            throw IllegalArgumentException("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + key.purposes)
        }
        if (!Arrays.equals(key.encryptionPaddings, arrayOf("NoPadding"))) {
            throw IllegalArgumentException("invalid padding mode, want NoPadding got " + Arrays.toString(key.encryptionPaddings))
        }
        // Authentication bound to each single operation is rejected; a validity window of at least
        // one second is required.
        if (key.isUserAuthenticationRequired && key.userAuthenticationValidityDurationSeconds < 1) {
            throw IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)")
        }
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        // The key is generated only on first run; later runs reuse the existing alias, so changing
        // the spec does not replace an existing key.
        if (!keyStore.containsAlias(key.keystoreAlias)) {
            val keyGen = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                "AndroidKeyStore"
            )
            keyGen.init(key)
            keyGen.generateKey()
        }
        val masterKeyAlias = key.keystoreAlias

        val provider = application.applicationContext
        val keyEncScheme = s1.a_2.b_2.AES256_SIV
        val valEncScheme = s1.a_2.c_2.AES256_GCM
        // reading the field makes sure its class is set up before the registrations below
        mn.b_2.a
        // Algorithm registrations must come before the keysets are read or created below.
        p_2.e(mn.a_2(), true)
        p_2.f(mn.c_2())
        kn.a_2.a()

        // keyset for the preference keys
        val keyManagerBuilder = nn.a_2.a_3()
        keyManagerBuilder.e = keyEncScheme.t
        // The key keyset lives in the app's shared preferences under this name, wrapped by the
        // keystore master key.
        keyManagerBuilder.c(provider, "__androidx_security_crypto_encrypted_prefs_key_keyset__")
        val masterKeyUri = "android-keystore://" + masterKeyAlias
        if (!masterKeyUri.startsWith("android-keystore://")) {
            throw IllegalArgumentException("key URI must start with android-keystore://")
        }
        keyManagerBuilder.c = masterKeyUri
        val keyManager = synchronized(keyManagerBuilder) {
            if (keyManagerBuilder.c != null) {
                // With a master key URI set, the keyset is read or written encrypted by that key.
                keyManagerBuilder.d = keyManagerBuilder.b()
            }
            keyManagerBuilder.f = keyManagerBuilder.a()
            nn.a_2(keyManagerBuilder)
        }
        val keysetHandle = synchronized(keyManager) {
            keyManager.b.a()
        }

        // keyset for the preference values
        val valueManagerBuilder = nn.a_2.a_3()
        valueManagerBuilder.e = valEncScheme.t
        valueManagerBuilder.c(provider, "__androidx_security_crypto_encrypted_prefs_value_keyset__")
        val masterKeyUri1 = "android-keystore://" + masterKeyAlias
        if (!masterKeyUri1.startsWith("android-keystore://")) {
            throw IllegalArgumentException("key URI must start with android-keystore://")
        }
        valueManagerBuilder.c = masterKeyUri1
        val valueManager = synchronized(valueManagerBuilder) {
            if (valueManagerBuilder.c != null) {
                valueManagerBuilder.d = valueManagerBuilder.b()
            }
            valueManagerBuilder.f = valueManagerBuilder.a()
            nn.a_2(valueManagerBuilder)
        }
        val valueKeysetHandle = synchronized(valueManager) {
            valueManager.b.a()
        }

        // Keys use a deterministic primitive so the same name always encrypts to the same stored
        // key and can be looked up; values use the nondeterministic primitive.
        val keyPrimitive = keysetHandle.a(jn.c_2::class.java)
        val valuePrimitive = valueKeysetHandle.a(jn.a_2::class.java)
        // Backed by the "SharedPrefs" file; both keysets must stay unchanged or stored entries can
        // no longer be read.
        prefs = s1.a_2(
            provider.getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE),
            valuePrimitive,
            keyPrimitive)
    }

    /**
     * A null stored value and null default both yield "" rather than null.
     */
    fun getString(key: String?, default: String?): String{

        var secureString = ""

        val getSecureString = prefs.getString(key,default)

        if(getSecureString != null){

            secureString = getSecureString

        }

        return secureString

    }

    fun putBoolean(name: String, v: Boolean) {
        val edit: s1.a_2 = prefs
        val editor: s1.a_2.a_3 = edit.edit() as s1.a_2.a_3
        editor.putBoolean(name, v)
        // apply() writes asynchronously; the change is visible to reads at once but may not yet be
        // on disk.
        editor.apply()

    }

    fun putString(k: String?, v: String?) {
        val edit: s1.a_2 = prefs
        val editor: s1.a_2.a_3 = edit.edit() as s1.a_2.a_3
        editor.putString(k, v)
        editor.apply()

    }
}
