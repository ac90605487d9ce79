package com.mimeza.fromm.star

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.live.room.AppFeature
import app.session.SessionTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class StarNavigator(private val applicationContext: Context) : AppFeature {

    override fun openUrl(activity: Activity?, url: String) {
        try {
            // A null activity starts nothing. A URL with no handling app throws, and that is only
            // recorded.
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .run { activity?.startActivity(this) }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun startSplash() {
        // Does nothing unless the context is a StarApplication.
        val app = applicationContext as? StarApplication
        app?.apply {
            // A cancelled scope cannot launch work, so it is replaced before the refresh starts.
            applicationScope.cancel()
            applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
            applicationScope.launch {
                try {
                    SessionTracker.refresh()
                } catch (e: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }
}
