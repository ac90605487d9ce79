package com.mimeza.fromm.domain.arti.usecases.auth

import android.content.Context
import app.lifecycle.MixpanelTracker
import arti.UserRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.ixvotor.e_2
import com.mimeza.fromm.data.repositories.arti.ArtiRepository
import com.mimeza.fromm.star.StarApplication
import com.mimeza.fromm.star.handler.FirebaseAuthHandlerImpl
import com.mimeza.fromm.star.handler.SessionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import auth.model.Manager
import auth.model.Profile
import auth.model.User
import java.util.Date
import org.json.JSONObject

/**
 * The steps after a sign-in (auto or with the password): the push SDK's user id (in the application
 * context pushContext), analytics, Crashlytics, the FCM token refresh and the Firebase sign-in.
 */
class PerformAutoLoginSuccessUseCase(
    private val userRepository: UserRepository,
    private val mixpanelTracker: MixpanelTracker,
    private val firebaseAuthHandler: FirebaseAuthHandlerImpl,
    private val pushContext: Context,
    private val chatRepository: ArtiRepository,
    private val firebaseMessagingHandler: SessionHandler,
) {
    /**
     * Runs the post-login steps in order; a failure in getUser, analytics, Crashlytics or the
     * Firebase sign-in propagates to the caller.
     */
    suspend operator fun invoke() {
        val user = userRepository.getUser()
        val userId = user.id

        // 1. 푸시 알림 사용자 설정
        try {
            val task = e_2(pushContext, userId)
            com.ixvotor.i.b.f(task)
        } catch (e: Exception) {
            // A push registration failure is recorded and the remaining login steps still run.
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // 2. Mixpanel 사용자 식별
        mixpanelTracker.track(JSONObject().put("distinct_id", userId), "\$identify")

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
        // The FCM token is refreshed only when the context is StarApplication. Otherwise nothing
        // is requested.
        if (context is StarApplication) {
            // Token errors are ignored so they never stop the Firebase sign-in that follows.
            try {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(TokenRefreshListener(pushToken = token, application = context))
                    .addOnFailureListener {
                    }
            } catch (_: Throwable) {
            }
        }

        // 7. Firebase 인증 로그인
        loginToFirebaseAuth(user)
    }

    /**
     * Both the default and the secondary auth must already hold this user's uid to skip the token
     * login.
     */
    suspend fun loginToFirebaseAuth(user: User) {
        coroutineScope {
            val isLoggedIn = async {
                val uid = user.id
                // A signed-out instance or a different uid on either one counts as not logged in.
                uid == firebaseAuthHandler.defaultAuth.currentUser?.uid &&
                        uid == firebaseAuthHandler.secondaryAuth.currentUser?.uid
            }.await()

            if (isLoggedIn) return@coroutineScope // 이미 로그인 되어있음

            // The chat token is fetched only when a login is needed.
            val chatToken = chatRepository.getChatToken()
            firebaseAuthHandler.loginWithToken(chatToken)
        }
    }
}
