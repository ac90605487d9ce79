/*
 * Reads star chats, replies and fan chats from Firestore as live callbackFlow streams, and turns
 * each snapshot into StarChatEntity or ChatModel values through the two DocumentSnapshot mappers.
 * It also sends delete, report, media and token requests through StarApiService. getFirestore
 * picks the default or secondary Firebase app, and for pool types a named database, from the user
 * type, so every listener depends on the user type it is given. syncChatToken signs the Auth of
 * both apps in with custom tokens fetched from the API. Translations go through
 * TranslationRepository and are stored with TranslationDao, and reply flags are written back
 * through StarChatDao.
 */
package com.mimeza.fromm.data.star.repositories

import cache.CacheManager
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.mimeza.fromm.data.datasource.db.dao.arti.StarChatDao
import com.mimeza.fromm.data.datasource.db.dao.arti.SyncDao
import com.mimeza.fromm.data.datasource.db.dao.arti.TranslationDao
import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatEntity
import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatExistReplyUpdate
import com.mimeza.fromm.data.datasource.db.entity.arti.TranslationEntity
import com.mimeza.fromm.data.datasource.network.legacy.arti.MediaRequest
import com.mimeza.fromm.data.datasource.network.legacy.arti.StarApiService
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatModel
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatMediaModel
import com.mimeza.fromm.core.network.ApiException
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.TranslationModel
import com.mimeza.fromm.domain.chat.exceptions.TranslationException
import java.util.Date
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import network.unwrapResponse
import response.requireData
import com.google.firebase.auth.ktx.auth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.tasks.await
import translation.TranslationRepository

/**
 * Every flow returned here is cold, built with flow or callbackFlow, so each collection starts a
 * fresh request or listener.
 */
class ChatRepositoryImpl(
    internal val starApi: StarApiService,
    internal val starChatDao: StarChatDao,
    internal val syncDao: SyncDao,
    internal val cacheManager: CacheManager,
    internal val translationDao: TranslationDao,
    private val defaultApp: FirebaseApp,
    private val secondaryApp: FirebaseApp,
    private val translationRepository: TranslationRepository,
) {
    // Taken on first use: only a failed listener or sign-in reports to it.
    private val crashlytics by lazy { FirebaseCrashlytics.getInstance() }
    
    internal val chatJobs = mutableMapOf<Any, Any>()

    internal val chatStates = mutableMapOf<Any, Any>()

    
    /**
     * Signs both Firebase apps in with the chat tokens when either is not signed in as this user,
     * then emits the user id once and closes.
     */
    fun syncChatToken(userId: String): Flow<String> = callbackFlow {
        val defaultAuth = Firebase.auth(defaultApp)
        val secondaryAuth = Firebase.auth(secondaryApp)
        // Sync is skipped only when both apps already report userId as their current uid. For
        // example, if the default app is signed in as userId but the secondary app is signed out,
        // needToSync is true and both tokens are fetched and used again.
        val needToSync = !(
                userId == defaultAuth.currentUser?.uid && userId == secondaryAuth.currentUser?.uid
                )

        if (needToSync) {
            val tokenResponse = starApi.getChatToken().unwrapResponse()
            // await() throws if sign-in fails, so the flow fails and the secondary sign-in is not
            // tried.
            tokenResponse.accessToken.let { token ->
                defaultAuth.signInWithCustomToken(token)
                    .addOnFailureListener(crashlytics::recordException).await()
            }
            // The second token is optional: when the API returns none, the secondary app keeps
            // whatever user it already had.
            tokenResponse.secondAccessToken?.let { token ->
                secondaryAuth.signInWithCustomToken(token)
                    .addOnFailureListener(crashlytics::recordException).await()
            }
        }
        // close() right after the single trySend ends the stream. awaitClose() is still required
        // because callbackFlow fails if its block returns without it, and here it returns at once
        // since the channel is already closed.
        trySend(userId)
        close()
        awaitClose()
    }

    fun sendChatMessage(
        type: String,
        content: String,
        thumbnail: String,
        code: String,
        runningTime: Long?,
        hasNick: Boolean,
        starId: String? = null
    ) = flow {
        // Hands this flow's own collector to sendChatMessageFlow, so whatever that function emits,
        // and any exception it throws, becomes this flow's output.
        sendChatMessageFlow(this, type, content, thumbnail, code, runningTime, hasNick, starId)
    }

    /**
     * suid becomes the starId of every entity, and each document's userId its userId.
     */
    fun observeStarChat(type: Int, suid: Int, ids: List<String>) = callbackFlow {
        // Firestore rejects an in-filter built from an empty list, so ids must hold at least one
        // document id. An unknown type makes getFirestore return null; the registration then stays
        // null and the flow emits nothing until the collector cancels.
        val registration = getFirestore(type)
            ?.collection("starChats")
            ?.whereIn(FieldPath.documentId(), ids)
            ?.addSnapshotListener { snapshot, error ->
                if (error != null) {
                    // A listener error is recorded and then closes the channel with that error, so
                    // the collector receives the exception and awaitClose removes the
                    // registration; the other listeners below follow the same path.
                    crashlytics.recordException(error)
                    close(error)
                    return@addSnapshotListener
                }
                // Each snapshot re-sends the full current list, not a delta. Documents whose data
                // is null are dropped by mapNotNull. The result of trySend is ignored, so a
                // snapshot that does not fit in the channel buffer is lost.
                trySend(snapshot?.documents?.mapNotNull { it.toStarChatEntity(suid.toString()) }.orEmpty())
            }
        awaitClose { registration?.remove() }
    }

    // A refused request throws (ApiException), so an emitted value means it was done.
    fun deleteChatByStar(chatId: String) = flow {
        emit(starApi.deleteChatByStar(chatId).unwrapResponse())
    }

    /**
     * Same contract as deleteChatByStar: one emitted value on success.
     */
    fun reportChatByStar(chatId: String) = flow {
        emit(starApi.reportChatByStar(chatId).unwrapResponse())
    }

    /**
     * The manager variants pass the star id as an extra argument to the API call and otherwise
     * behave like the star variants.
     */
    fun deleteChatByManager(starId: String, chatId: String) = flow {
        emit(starApi.deleteChatByManager(starId, chatId).unwrapResponse())
    }

    fun reportChatByManager(starId: String, chatId: String) = flow {
        emit(starApi.reportChatByManager(starId, chatId).unwrapResponse())
    }

    suspend fun updateExistReplyStarChat(chatUpdates: List<StarChatExistReplyUpdate>) {
        // Each update is a separate DAO call, made in list order, and an empty list writes
        // nothing.
        chatUpdates.forEach { update ->
            starChatDao.updateChatExistReply(update.id, update.existReply, update.existReplyAt)
        }
    }
    
    // Picks the Firestore instance for the user type: 0/100..199 use the default app, 1/200..299 the secondary one
    internal fun getFirestore(userType: Int): FirebaseFirestore? {
        // Any other value, such as 2 or 300, returns null, and the callers then build a null query
        // chain that never registers a listener.
        return when (userType) {
            0 -> Firebase.firestore(defaultApp)
            // Pool types open a named database on the same app: 150 opens "pool150" on the default
            // app and 250 opens "pool250" on the secondary app, while 100 and 200 stay on each
            // app's default database.
            100 -> Firebase.firestore(defaultApp)
            in 101..199 -> Firebase.firestore(defaultApp, "pool${userType}")
            1 -> Firebase.firestore(secondaryApp)
            200 -> Firebase.firestore(secondaryApp)
            in 201..299 -> Firebase.firestore(secondaryApp, "pool${userType}")
            else -> null
        }
    }
    
    /**
     * Missing timestamps and runningTime become 0L and existReply becomes false, while the other
     * absent fields stay null. The user id is the document's own unless a caller gives it.
     */
    internal fun DocumentSnapshot.toStarChatEntity(starId: String, userId: String = data?.get("userId") as? String ?: ""): StarChatEntity? {
        // A snapshot of a missing document has null data and maps to null, which the callers'
        // mapNotNull then drops.
        if (data == null) return null
        // Arguments are positional, so their order must match the StarChatEntity constructor.
        // Timestamps become epoch milliseconds through toDate().time, so a Timestamp of 1 s and
        // 500 ms gives 1500L. runningTime is read only as a Long, so a stored floating value also
        // falls back to 0L.
        return StarChatEntity(
            id,
            starId,
            userId,
            data?.get("userType") as? String,
            (data?.get("createdAt") as? Timestamp)?.toDate()?.time ?: 0L,
            data?.get("type") as? String,
            data?.get("content") as? String,
            data?.get("thumbnail") as? String,
            data?.get("deleted") as? Boolean,
            (data?.get("deletedAt") as? Timestamp)?.toDate()?.time ?: 0L,
            data?.get("starChatId") as? String,
            data?.get("code") as? String,
            data?.get("runningTime") as? Long ?: 0L,
            data?.get("existReply") as? Boolean ?: false,
            (data?.get("existReplyAt") as? Timestamp)?.toDate()?.time ?: 0L,
            data?.get("reported") as? Boolean,
            (data?.get("reportedAt") as? Timestamp)?.toDate()?.time ?: 0L,
            data?.get("blocked") as? Boolean,
            data?.get("fanNick") as? String,
            @Suppress("UNCHECKED_CAST") (data?.get("translatedMessages") as? Map<String, String>),
            data?.get("hasNick") as? Boolean
        )
    }
    
    internal fun DocumentSnapshot.toChatModel(preset: TranslationEntity? = null): ChatModel? {
        if (data == null) return null
        // Unlike toStarChatEntity, times stay as Date and missing numbers and flags stay null.
        // Only fanNick and the two translation fields fall back to an empty string, the
        // translation fields when no preset is given. The star id is read from the document here
        // instead of being given by the caller.
        return ChatModel(
            id = id,
            starId = data?.get("starId") as? String,
            userId = data?.get("userId") as? String,
            userType = data?.get("userType") as? String,
            createdAt = (data?.get("createdAt") as? Timestamp)?.toDate(),
            type = data?.get("type") as? String,
            content = data?.get("content") as? String,
            thumbnail = data?.get("thumbnail") as? String,
            deleted = data?.get("deleted") as? Boolean,
            deletedAt = (data?.get("deletedAt") as? Timestamp)?.toDate(),
            code = data?.get("code") as? String,
            runningTime = data?.get("runningTime") as? Long,
            existReply = data?.get("existReply") as? Boolean,
            existReplyAt = (data?.get("existReplyAt") as? Timestamp)?.toDate(),
            reported = data?.get("reported") as? Boolean,
            reportedAt = (data?.get("reportedAt") as? Timestamp)?.toDate(),
            blocked = data?.get("blocked") as? Boolean,
            starChatId = data?.get("starChatId") as? String,
            fanNick = data?.get("fanNick") as? String ?: "",
            translationCode = preset?.translationCode ?: "",
            translatedMessage = preset?.translatedMessage ?: "",
            hasNick = data?.get("hasNick") as? Boolean
        )
    }

    fun translateMessage(
        originalText: String,
        languageCode: String,
        messageId: String
    ): Flow<TranslationModel> = flow {
        try {
            val response = translationRepository.translateMessage(
                originalText = originalText,
                languageCode = languageCode,
                messageId = messageId
            )
            // Emits one model per call, keyed by the messageId and languageCode that were passed
            // in rather than by anything in the response.
            emit(TranslationModel(messageId, languageCode, response.translatedText))
        } catch (e: TranslationException.NotSupportLanguage) {
            // The two TranslationException kinds become ApiException codes 7001 and 7000; any
            // other exception passes through unchanged.
            throw ApiException(7001L, e.message ?: "Not support language")
        } catch (e: TranslationException.TranslationFail) {
            throw ApiException(7000L, e.message ?: "Translation failed")
        }
    }
    
    suspend fun getAllChatMedia(
        date: Date?,
        size: Int,
        starId: String?
    ): List<ChatMediaModel> {
        // The same date and size request goes to both endpoints.
        val request = MediaRequest(date, size)
        // isStar selects the star endpoint. Otherwise the manager endpoint is called for starId,
        // and a null starId is sent as an empty string.
        return if (cacheManager.isStar) {
            starApi.getAllChatMediaByStar(request).requireData()
        } else {
            starApi.getAllChatMediaByManager(starId.orEmpty(), request).requireData()
        }
    }

    fun updateTranslatedChatMessage(
        messageId: String,
        languageCode: String,
        translatedText: String
    ) = flow {
        // The map is emitted only after insertChat returns; if the insert throws, the flow fails
        // and nothing is emitted.
        translationDao.insertChat(TranslationEntity(messageId, languageCode, translatedText))
        emit(mapOf(languageCode to translatedText))
    }

    fun getStarChats(
        starId: String,
        date: Date?,
        userType: Int
    ) = callbackFlow {
        val lastDocument: DocumentSnapshot? = null
        val pageSize = 100
        // Results come newest first and at most pageSize of them. With a date, the query yields
        // the 100 newest chats strictly older than that date; without one, the 100 newest overall.
        // The given starId becomes the starId of every entity, while userId still comes from each
        // document.
        var query = getFirestore(userType)
            ?.collection("stars")
            ?.document(starId)
            ?.collection("starChats")
            ?.orderBy("createdAt", Query.Direction.DESCENDING)
        if (date != null) query = query?.whereLessThan("createdAt", date)
        if (lastDocument != null) query = query?.startAfter(lastDocument)
        val registration = query
            ?.limit(pageSize.toLong())
            ?.addSnapshotListener { snapshot, error ->
                if (error != null) {
                    crashlytics.recordException(error)
                    close(error)
                    return@addSnapshotListener
                }
                trySend(snapshot?.documents?.mapNotNull { it.toStarChatEntity(starId) }.orEmpty())
            }
        awaitClose { registration?.remove() }
    }

    fun getReplyList(
        starId: String,
        starChatId: String,
        date: Date?,
        userType: Int
    ) = callbackFlow {
        val limit = 100L
        var query = getFirestore(userType)
            ?.collection("stars")
            ?.document(starId)
            ?.collection("starChats")
            ?.document(starChatId)
            ?.collection("replies")
            ?.orderBy("createdAt", Query.Direction.DESCENDING)
        // As with star chats, this yields the 100 newest replies strictly before date.
        if (date != null) query = query?.whereLessThan("createdAt", date)
        val registration = query
            ?.limit(limit)
            ?.addSnapshotListener { snapshot, error ->
                if (error != null) {
                    crashlytics.recordException(error)
                    close(error)
                    return@addSnapshotListener
                }
                trySend(snapshot?.documents?.mapNotNull { it.toStarChatEntity(starId) }.orEmpty())
            }
        awaitClose { registration?.remove() }
    }

    fun getNewReplies(
        starId: String,
        starChatId: String,
        date: Date?,
        userType: Int
    ) = callbackFlow {
        var query = getFirestore(userType)
            ?.collection("stars")
            ?.document(starId)
            ?.collection("starChats")
            ?.document(starChatId)
            ?.collection("replies")
            ?.orderBy("createdAt", Query.Direction.ASCENDING)
        // With ascending order and no limit, this streams every reply strictly after date, or all
        // replies when date is null, oldest first. Each change re-sends the whole set.
        if (date != null) query = query?.whereGreaterThan("createdAt", date)
        val registration = query
            ?.addSnapshotListener { snapshot, error ->
                if (error != null) {
                    crashlytics.recordException(error)
                    close(error)
                    return@addSnapshotListener
                }
                trySend(snapshot?.documents?.mapNotNull { it.toStarChatEntity(starId) }.orEmpty())
            }
        awaitClose { registration?.remove() }
    }

    fun getLiveFanChat(
        starId: String,
        date: Date?,
        userType: Int
    ) = callbackFlow {
        // This reads the chats subcollection, not starChats.
        val limit = 10L
        var query = getFirestore(userType)
            ?.collection("stars")
            ?.document(starId)
            ?.collection("chats")
            ?.orderBy("createdAt", Query.Direction.DESCENDING)
        // A greaterThan filter with descending order and a limit of 10 keeps only the newest 10
        // after date. For example, if 15 chats arrive after date, the 5 oldest of them never
        // appear in the result.
        if (date != null) query = query?.whereGreaterThan("createdAt", date)
        val registration = query
            ?.limit(limit)
            ?.addSnapshotListener { snapshot, error ->
                if (error != null) {
                    crashlytics.recordException(error)
                    close(error)
                    return@addSnapshotListener
                }
                trySend(snapshot?.documents?.mapNotNull { it.toStarChatEntity(starId) }.orEmpty())
            }
        awaitClose { registration?.remove() }
    }

    fun getLatestChat(userType: Int, starId: String) = callbackFlow {
        val registration = getFirestore(userType)
            ?.collection("stars")
            ?.document(starId)
            ?.collection("chats")
            ?.orderBy("createdAt", Query.Direction.DESCENDING)
            ?.limit(1)
            ?.addSnapshotListener { snapshot, error ->
                if (error != null) {
                    crashlytics.recordException(error)
                    close(error)
                    return@addSnapshotListener
                }
                // Emits null when the collection is empty or the newest document has no data. No
                // preset is passed, so the translation fields are empty strings.
                trySend(snapshot?.documents?.firstOrNull()?.toChatModel())
            }
        awaitClose { registration?.remove() }
    }
}
