/*
 * Fetches the chat token from the star API service, unwraps the response into a
 * FirestoreTokenModel and repackages its two access tokens as a FirebaseAuthToken.
 */
package com.mimeza.fromm.data.repositories.arti

import auth.model.FirebaseAuthToken
import com.mimeza.fromm.data.datasource.network.legacy.arti.StarApiService
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.FirestoreTokenModel
import network.unwrapResponse

/** The signed-in artist's Firebase chat token (GET auth/signin/firebase/secure). */
class ArtiRepository(
    private val apiService: StarApiService,
) {
    suspend fun getChatToken(): FirebaseAuthToken {
        // Nothing here catches failures, so whatever unwrapResponse does on an error reaches the
        // caller unchanged.
        return apiService.getChatToken().unwrapResponse<FirestoreTokenModel>()
            .let {
                FirebaseAuthToken(
                    accessToken = it.accessToken,
                    secondAccessToken = it.secondAccessToken,
                )
            }
    }
}
