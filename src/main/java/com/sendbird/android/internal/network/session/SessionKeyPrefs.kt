/*
 * Stores a session key and its services in a private SharedPreferences file. saveSessionKey saves
 * a Base64 seed built from the given key. It builds JSON from the session key and the joined
 * service values, AES/CBC-encrypts it with a key made from the seed, and stores the Base64 result.
 * Any exception is logged and not thrown.
 */
package com.sendbird.android.internal.network.session

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import app.dispatch4.SessionDecryptor
import app.log.AppLogger
import com.ixvotor.h_2
import com.sendbird.android.internal.constant.Service
import com.sendbird.android.internal.log.InternalLogLevel
import com.sendbird.android.shadow.com.google.gson.JsonObject
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class SessionKeyPrefs(context: Context) {
    /**
     * The preferences file is opened lazily, so it is only read on first access.
     */
    private val preferences: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
    }

    val sharedPreferences: SharedPreferences get() = preferences.value

    fun saveSessionKey(
        key: String,
        sessionKeyInfo: h_2,
    ) {
        try {
            // The seed is the key's UTF-8 bytes in Base64 with no line breaks. It is stored and
            // also used to derive the cipher key below.
            val seed = Base64.encodeToString(key.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            sharedPreferences.edit().putString(PREFERENCE_KEY_SEED, seed).apply()
            val jsonObject = JsonObject()
            jsonObject.addProperty("session_key", sessionKeyInfo.b as String?)
            // Services are joined with commas, e.g. [Chat, Feed] gives "chat,feed".
            jsonObject.addProperty(
                "services",
                (sessionKeyInfo.c as List<Service>).joinToString(",", transform = SessionKeyInfoToJsonLambda),
            )
            val json = jsonObject.toString()
            val encJson = if (TextUtils.isEmpty(json)) {
                json
            } else {
                val keySpec: SecretKeySpec = SessionDecryptor.generateKey(seed)
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(SessionDecryptor.IV))
                // NO_WRAP keeps the ciphertext on a single line.
                Base64.encodeToString(cipher.doFinal(json.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
            }
            // The seed and the payload are written in separate apply() edits. An exception after
            // the seed edit leaves the new seed stored and the old payload in place.
            sharedPreferences.edit().putString(PREFERENCE_KEY_SESSION_KEY, encJson).apply()
        } catch (e: Exception) {
            AppLogger.printLog(AppLogger.defaultTag.tag(), InternalLogLevel.ERROR, AppLogger.getStackTraceText(e))
        }
    }

    private companion object {
        private const val PREFERENCE_FILE_NAME = "com.sendbird.sdk.messaging.keystore"
        private const val PREFERENCE_KEY_SESSION_KEY = "PREFERENCE_KEY_SESSION_KEY"
        private const val PREFERENCE_KEY_SEED = "PREFERENCE_KEY_SEED"
    }
}
