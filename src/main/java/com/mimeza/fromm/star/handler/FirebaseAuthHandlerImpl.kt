/*
 * Signs a user into two Firebase apps with a pair of custom tokens. loginWithToken signs into the
 * default app first and then the secondary one. Each sign-in goes through signInWithToken, which
 * awaits the sign-in task and skips any token that is null.
 */
package com.mimeza.fromm.star.handler

import auth.model.FirebaseAuthToken
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.tasks.await

class FirebaseAuthHandlerImpl (
    defaultFirebaseApp: FirebaseApp,
    secondaryFirebaseApp: FirebaseApp
) {
    val defaultAuth = Firebase.auth(defaultFirebaseApp)
    val secondaryAuth = Firebase.auth(secondaryFirebaseApp)

    suspend fun loginWithToken(token: FirebaseAuthToken) {
        // A failure here is caught inside signInWithToken, so the secondary sign-in is still
        // attempted.
        signInWithToken(defaultAuth, token.accessToken)
        signInWithToken(secondaryAuth, token.secondAccessToken)
    }

    // Failures are reported to Crashlytics instead of being propagated.
    private suspend fun signInWithToken(auth: FirebaseAuth, token: String?) {
        // When the token is null, no sign-in call is made for that FirebaseAuth instance.
        if (token == null) return
        try {
            auth.signInWithCustomToken(token).await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
