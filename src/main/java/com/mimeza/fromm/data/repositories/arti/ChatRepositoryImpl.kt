package com.mimeza.fromm.data.repositories.arti

import api.unwrapResponse
import auth.model.FirebaseAuthToken
import com.mimeza.fromm.data.datasource.network.legacy.arti.StarApiService
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.FirestoreTokenModel

class ChatRepositoryImpl(
    private val apiService: StarApiService,
) {
    /**
     * Both tokens from the response model are copied into a FirebaseAuthToken unchanged.
     */
    suspend fun getChatToken(): FirebaseAuthToken {
        return apiService.getChatToken().unwrapResponse<FirestoreTokenModel>()
            .let {
                FirebaseAuthToken(
                    accessToken = it.accessToken,
                    secondAccessToken = it.secondAccessToken,
                )
            }
    }
}
