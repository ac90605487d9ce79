package com.mimeza.fromm.star

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.live.room.AppFeature
import app.session.SessionTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.feature.inappweb.browser.InAppWebFeatureImpl
import com.mimeza.fromm.star.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class StarNavigator(private val applicationContext: Context) : AppFeature {

    override fun openUrl(activity: Activity?, url: String) {
        try {
            // A null activity starts nothing. The link opens in the in-app browser; a failure to
            // start it is only recorded.
            activity?.let { InAppWebFeatureImpl().open(it, url) }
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
            // The app starts over from the launcher, which sends a cleared session to the login.
            startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
