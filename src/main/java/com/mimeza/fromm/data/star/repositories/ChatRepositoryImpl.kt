package com.mimeza.fromm.data.star.repositories

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.mimeza.fromm.core.network.ApiException
import com.mimeza.fromm.data.datasource.db.dao.arti.TranslationDao
import com.mimeza.fromm.data.datasource.db.entity.arti.TranslationEntity
import com.mimeza.fromm.data.datasource.network.legacy.arti.StarApiService
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.TranslationModel
import com.mimeza.fromm.data.repositories.chat.TranslationRepository
import com.mimeza.fromm.domain.chat.exceptions.TranslationException
import javax.inject.Named
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import network.unwrapResponse

class ChatRepositoryImpl(
    private val starApi: StarApiService,
    private val translationDao: TranslationDao,
    @Named("default")
    private val defaultApp: FirebaseApp,
    @Named("secondary")
    private val secondaryApp: FirebaseApp,
    private val translationRepository: TranslationRepository,
) :
    ChatRepository {

    override fun syncChatToken(userId: String): Flow<String> = callbackFlow {
        val defaultAuth = Firebase.auth(defaultApp)
        val secondaryAuth = Firebase.auth(secondaryApp)
        // Only fetch new tokens when either Firebase app is not signed in as this user
        val needToSync = !(
                userId == defaultAuth.currentUser?.uid && userId == secondaryAuth.currentUser?.uid
                )

        if (needToSync) {
            val tokenResponse = starApi.getChatToken().unwrapResponse()
            // A null token skips sign-in for that app. await() throws if sign-in fails, so the
            // flow fails and the secondary sign-in is not tried.
            tokenResponse.accessToken?.let { token ->
                defaultAuth.signInWithCustomToken(token)
                    .addOnFailureListener(::reportError).await()
            }
            tokenResponse.secondAccessToken?.let { token ->
                secondaryAuth.signInWithCustomToken(token)
                    .addOnFailureListener(::reportError).await()
            }
        }
        // The user id is emitted only after both sign-ins have finished, so a collector can rely
        // on the auth state being ready.
        trySend(userId)
        close()
        // callbackFlow requires awaitClose; after close() it returns at once, so exactly one value
        // is emitted.
        awaitClose()
    }

    override fun translateMessage(
        originalText: String,
        languageCode: String,
        messageId: String
    ): Flow<TranslationModel> = flow {
        // Only the two TranslationException types are mapped, to codes 7001 and 7000; any other
        // exception passes through unchanged.
        try {
            val response = translationRepository.translateMessage(
                originalText = originalText,
                languageCode = languageCode,
                messageId = messageId
            )
            emit(
                TranslationModel(
                    messageId,
                    languageCode,
                    response.translatedText
                )
            )
        } catch (e: TranslationException.NotSupportLanguage) {
            throw ApiException(7001L, e.message ?: "Not support language")
        } catch (e: TranslationException.TranslationFail) {
            throw ApiException(7000L, e.message ?: "Translation failed")
        }
    }

    override fun updateTranslatedChatMessage(
        messageId: String,
        languageCode: String,
        translatedText: String
    ): Flow<Map<String, String>> = flow {
        // Stored before emitting, so collectors get the value only once it is saved.
        translationDao.insertChat(TranslationEntity(messageId, languageCode, translatedText))
        emit(mapOf(languageCode to translatedText))
    }
}
