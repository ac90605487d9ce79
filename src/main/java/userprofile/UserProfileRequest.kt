/*
 * Builds a profile-update request for a user in one of two shapes. The File constructor yields a
 * multipart body carrying the file. The URL constructor yields a JSON body with the nickname and
 * profile URL. Both constructors derive the same user endpoint from formatUserUrl but store it in
 * different fields, so url and createRequestBody switch on requestType to read payload and path
 * back out.
 */
package userprofile

import Ga.User
import N9.PlainApiRequest
import com.sendbird.android.internal.network.client.OkHttpType
import com.sendbird.android.internal.network.commands.api.API
import com.sendbird.android.internal.utils.addString
import com.sendbird.android.internal.utils.createJsonBody
import com.sendbird.android.internal.utils.createMultipartBody
import com.sendbird.android.internal.utils.putToMap
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.okhttp3.RequestBody
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

internal class UserProfileRequest : PlainApiRequest {
    // 0: multipart upload of a profile file, 1: JSON body with a profile URL
    private val requestType: Int
    private val nickname: String?

    // the profile file for type 0, the request URL for type 1
    private val payload: Any

    // the request URL for type 0, the profile URL for type 1
    private val path: String?

    override val user: User?

    constructor(
        nickname: String?,
        profileUrl: String?,
        user: User?,
    ) {
        requestType = 1
        this.nickname = nickname
        this.path = profileUrl
        this.user = user
        // The endpoint lands in payload here, which is why url casts payload to String for type 1.
        this.payload = user.formatUserUrl()
    }

    constructor(
        nickname: String?,
        profileFile: File,
        user: User?,
    ) {
        requestType = 0
        this.nickname = nickname
        this.payload = profileFile
        this.user = user
        // Here path holds the endpoint and payload holds the File, the reverse of the URL
        // constructor.
        this.path = user.formatUserUrl()
    }

    override fun createRequestBody(): RequestBody {
        return when (requestType) {
            0 -> {
                val params = hashMapOf<String, Any?>()
                    .apply {
                        putToMap("nickname", nickname)
                    }

                // The file goes under profile_file with the nickname as the only extra parameter;
                // filenames is empty and no progress handler is passed.
                createMultipartBody(
                    file = payload as File,
                    params = params,
                    fileKey = "profile_file",
                    filenames = listOf(),
                    progressHandler = null,
                )
            }

            else -> {
                val json = JsonObject()
                    .apply {
                        addString("nickname", nickname)
                        addString("profile_url", path)
                        // preferred_languages is handed to addString with a null value in every
                        // URL-based update.
                        addString("preferred_languages", null as String?)
                    }

                createJsonBody(json)
            }
        }
    }

    /**
     * Type 0 reads the endpoint from path and any other type reads it from payload, matching where
     * each constructor stored it.
     */
    override val url: String?
        get() = when (requestType) {
            0 -> path
            else -> payload as String
        }

    override val isAckRequired: Boolean
        get() = true

    override val isCurrentUserRequired: Boolean
        get() = true

    override val isSessionKeyRequired: Boolean
        get() = true

    override val customHeader: Map<String, String>
        get() = emptyMap()

    override val autoRefreshSession: Boolean
        get() = true

    override val logEnabled: Boolean
        get() = true

    override val okHttpType: OkHttpType
        get() = OkHttpType.DEFAULT
}

/**
 * URL-encodes the user id as UTF-8 and substitutes it into the USERS_USERID public URL template.
 * For the id "a b", the substituted value is "a+b".
 */
private fun User?.formatUserUrl(): String {
    var encodedUserId: String? = null
    val userId = this?.userId
    if (userId != null) {
        try {
            encodedUserId = URLEncoder.encode(userId, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            // the user id stays unset in the URL
        }
    }
    // If the user or its id is null, or encoding throws, encodedUserId stays null, and a %s
    // placeholder would render it as the text "null".
    return String.format(API.USERS_USERID.publicUrl(), encodedUserId)
}
