/*
 * Runs the follow-up work after an auto-login succeeds, in a fixed order, for the user loaded from
 * UserRepository. It registers the user id with the push manager and identifies the user in the
 * Mixpanel people record. It then sets the last-visit date and user type properties, tags
 * Crashlytics with the user id and requests an FCM token. Finally it signs in to Firebase Auth
 * with a custom token from the chat repository, and invoke returns only after that sign-in
 * coroutine finishes.
 */
package com.mimeza.fromm.domain.arti.usecases.auth

import app.lifecycle.MixpanelTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.mimeza.fromm.data.repositories.arti.ChatTokenRepositoryImpl
import com.mimeza.fromm.star.StarApplication
import com.mimeza.fromm.star.TokenRefreshListener
import com.mimeza.fromm.star.handler.FirebaseAuthHandlerImpl
import com.mimeza.fromm.star.handler.FirebaseMessagingHandlerImpl
import com.ixvotor.e_2
import identity.IdentityStore
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import auth.model.Manager
import auth.model.Profile
import auth.model.User
import push.FlareLanePushNotificationManagerImpl
import repository.UserRepository
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class PerformAutoLoginSuccessUseCase(
    private val userRepository: UserRepository,
    private val mixpanelTracker: MixpanelTracker,
    private val firebaseAuthHandler: FirebaseAuthHandlerImpl,
    private val pushNotificationManager: FlareLanePushNotificationManagerImpl,
    private val chatRepository: ChatTokenRepositoryImpl,
    private val firebaseMessagingHandler: FirebaseMessagingHandlerImpl,
) {
    suspend operator fun invoke() {
        val user = userRepository.getUser()
        val userId = user.id

        // 1. 푸시 알림 사용자 설정
        try {
            // Any exception from this step is recorded to Crashlytics and does not stop the later
            // steps.
            val task = e_2(pushNotificationManager.context, userId)
            com.ixvotor.i.b.f(task)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // 2. Mixpanel 사용자 식별
        mixpanelTracker.mixpanelAPI.run {
            // When the user has opted out, the whole identify block is skipped, including the
            // IdentityStore update at its end.
            if (!this.hasOptedOut()) {
                synchronized(this.people) {
                    val peopleRecord = this.people

                    // Captures the distinct id held before this login, so that it can be linked to
                    // userId below.
                    var anonymousId: String?

                    synchronized(peopleRecord) {
                        // Each block loads the record first if it is not yet loaded, and
                        // re-entering the lock already held on the same object does not block.
                        if (!peopleRecord.isLoaded) peopleRecord.load()
                        anonymousId = peopleRecord.distinctId
                    }

                    synchronized(peopleRecord) {
                        if (!peopleRecord.isLoaded) peopleRecord.load()

                        // Only the first identify sets the anonymous id, so a later run keeps the
                        // earlier value.
                        if (null == peopleRecord.anonymousId) {
                            peopleRecord.anonymousId = anonymousId
                            peopleRecord.anonymousIdSet = true
                            peopleRecord.save()
                        }
                    }

                    synchronized(peopleRecord) {
                        if (!peopleRecord.isLoaded) peopleRecord.load()
                        // From here on, distinctId is the logged-in user id and the record is
                        // marked as identified.
                        peopleRecord.distinctId = userId
                        peopleRecord.save()
                    }

                    synchronized(peopleRecord) {
                        if (!peopleRecord.isLoaded) peopleRecord.load()
                        peopleRecord.isIdentified = true
                        peopleRecord.save()
                    }

                    // The $identify event is sent only when the id actually changed; for example,
                    // a later launch whose distinctId already equals userId skips it.
                    if (!userId.equals(anonymousId)) {
                        try {
                            val identifyPayload = JSONObject()
                            identifyPayload.put("\$anon_distinct_id", anonymousId)
                            if (!this.hasOptedOut()) trackEvent("\$identify", identifyPayload, false)
                            if (this.hasIdentity()) peopleRecord.setAnonymousIdentity(this.identity)
                        } catch (e: JSONException) {
                            Logger.log("MixpanelAPI.API", "Could not track \$identify event")
                        }
                    }

                    // Runs whether $identify was sent, skipped or failed with a JSONException, and
                    // it still runs inside the people lock.
                    IdentityStore.identify(this.persistence, userId)
                }
            }
        }

        // 3. 마지막 방문일 기록
        mixpanelTracker.setProperty(
            Date(),
            eventName = "last_visit_date_message_arti"
        )

        // 4. 사용자 유형 기록
        val userType = when (user) {
            is Manager -> "manager"
            is Profile -> "arti"
        }

        // userType is "manager" for Manager and "arti" for Profile, and because the when
        // expression has no else branch, it compiles only if these two cover every User subtype.
        mixpanelTracker.setProperty(
            userType,
            eventName = "user_type"
        )

        // 5. Crashlytics 사용자 ID 설정
        FirebaseCrashlytics.getInstance().run {
            setUserId(user.id)
        }

        // 6. FCM 토큰 갱신
        val token = user.pushToken
        val context = firebaseMessagingHandler.context
        // Token refresh is attempted only when the messaging handler's context is a
        // StarApplication, and any throwable raised while registering the listeners is swallowed.
        if (context is StarApplication) {
            try {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(
                        TokenRefreshListener(
                            pushToken = token,
                            application = context
                        )
                    )
                    .addOnFailureListener {
                    }
            } catch (_: Throwable) {
            }
        }

        // 7. Firebase 인증 로그인
        loginToFirebaseAuth(user)
    }

    /**
     * coroutineScope waits for the launched child, so an exception from getFirebaseToken or
     * signInWithCustomToken propagates to the caller of invoke.
     */
    private suspend fun loginToFirebaseAuth(user: User) {
        coroutineScope {
            launch {
                val firebaseToken = chatRepository.getFirebaseToken(user.id)
                firebaseAuthHandler.signInWithCustomToken(firebaseToken)
            }
        }
    }
}
