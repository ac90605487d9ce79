package com.mimeza.fromm.domain.arti.usecases.auth

import com.mimeza.fromm.data.repositories.arti.ChatTokenRepositoryImpl
import com.mimeza.fromm.star.handler.FirebaseAuthHandlerImpl
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import auth.model.User

class PerformAutoLoginSuccessUseCase(
    private val firebaseAuthHandler: FirebaseAuthHandlerImpl,
    private val chatRepository: ChatTokenRepositoryImpl,
) {

    /**
     * Both the default and the secondary auth must already hold this user's uid to skip the token
     * login.
     */
    suspend fun loginToFirebaseAuth(user: User) {
        coroutineScope {
            val isLoggedIn = async {
                val uid = user.uid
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
