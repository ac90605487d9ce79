/*
 * Shows the system splash screen, starts a remote config fetch and renders SplashRoute, reacting
 * to its two callbacks. An Authorized result is copied into static CommonUtils strings. A
 * navigation event opens HomeActivity or AuthActivity, exits the app, or opens the store listing.
 */
package com.mimeza.fromm.star.ui.splash

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.exitApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mimeza.fromm.core.architecture.mvi.BaseComposeActivity
import com.mimeza.fromm.feature.arti.auth.AuthActivity
import com.mimeza.fromm.feature.arti.auth.AuthHolder
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.home.HomeActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.util2.CommonUtils

@AndroidEntryPoint
class SplashActivity : BaseComposeActivity() {
    /**
     * Runs at construction, so the listener is registered before the activity's context becomes
     * available during onCreate.
     */
    init {
        addOnContextAvailableListener(injection.Listener(this, 8))
    }

    /**
     * Filled by Hilt; reading a lateinit field before injection throws.
     */
    @Inject
    lateinit var authHolder: AuthHolder

    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig

    @Composable
    override fun ActivityContent() {
        SplashRoute(
            onAuthorized = {
                when (it) {
                    is Authorized -> {
                        // Joins the three resource parts into one semicolon-separated name=value
                        // string, e.g. policy p, signature s, key k gives
                        // CloudFront-Policy=p;CloudFront-Signature=s;CloudFront-Key-Pair-Id=k.
                        // Results other than Authorized leave the stored strings as they were.
                        CommonUtils.firstString =
                            "CloudFront-Policy=${it.resource.policy};CloudFront-Signature=${it.resource.signature};CloudFront-Key-Pair-Id=${it.resource.publicKey}"
                        // The raw parts are also kept one per field.
                        CommonUtils.secondString = it.resource.policy
                        CommonUtils.thirdString = it.resource.signature
                        CommonUtils.fourthString = it.resource.publicKey
                    }

                    else -> {}
                }
            },
            onNavigation = {
                when (it) {
                    NavigateToHome -> {
                        // The notification bundle, which may be null, is passed on to HomeActivity
                        // unchanged.
                        val notiIntent = intent.getBundleExtra("notification")
                        Intent(this, HomeActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra("notification", notiIntent)
                            startActivity(this)
                            // Finishing removes the splash from the back stack.
                            finish()
                        }
                    }

                    NavigateToAgreement -> {
                        // Fails fast if the auth holder has not been injected.
                        authHolder
                        Intent(this@SplashActivity, AuthActivity::class.java).apply {
                            startActivity(this)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            finish()
                        }
                    }

                    // This event closes the app instead of opening a login screen.
                    NavigateToLogin -> {
                        finish()
                        exitApp()
                    }

                    // The splash is not finished here, so it stays open behind the store app.
                    NavigateToMain -> {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    "https://play.google.com/store/apps/details?id=com.mimeza.fromm.star"
                                )
                            ).apply {
                                // Restricts the view intent to the Play Store app.
                                setPackage("com.android.vending")
                            }
                        )
                    }
                }
            }
        )
    }

    override fun onBeforeContent() {
        installSplashScreen()
        // The returned Task is not observed, so fetched values may not be active yet when
        // navigation happens.
        remoteConfig.fetchAndActivate()
    }

    /**
     * Every finish call above also goes through here, so each exit gets this transition.
     */
    override fun finish() {
        super.finish()
        // An enter animation of 0 means none; only the exit animation is set.
        overridePendingTransition(0, R.anim.decelerate_transition)
    }
}
