package com.mimeza.fromm.domain.arti.usecases.auth

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.mimeza.fromm.star.StarApplication
import kotlinx.coroutines.launch

/** When the FCM token arrives and differs from the account's pushToken, the app stores and registers it. */
class TokenRefreshListener(
    private val pushToken: String?,
    private val application: StarApplication,
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful && task.result != pushToken) {
            application.applicationScope.launch { application.registerTokenIfChanged(task) }
        }
    }
}
