package backend

import com.mimeza.fromm.data.datasource.network.body.SignInRequest
import com.mimeza.fromm.star.SingletonComponentImpl
import crypto.AesCrypto
import kotlinx.coroutines.runBlocking

/** Signs the graph in as a seeded account over the backend stand-in and keeps the token, as the app holds it after sign-in. */
fun SingletonComponentImpl.signIn(username: String, password: String): SingletonComponentImpl = apply {
    val uuid = "5f0c7c1e-3b1a-4d7e-9a51-1c2f3e4d5a6b"
    val request = SignInRequest(username, AesCrypto.encrypt(password, uuid, uuid), uuid, "arti-app", true)
    val body = runBlocking { authApiServiceProvider.get().signIn(uuid, request).data!! }
    tokenStorageProvider.get().setToken(body.accessToken, body.expiresIn, username)
}
