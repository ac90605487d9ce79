/*
 * Routes a tapped notification to the right screen and then closes itself. onCreate reads the
 * "notification" bundle and branches on its "action": "chat", "channel" or "promotion". Using
 * ActivityTracker's flags and the last tracked activity, it forwards the bundle to SplashActivity,
 * HomeActivity or ChatActivity, or opens a URL through inAppWebFeature. When the id or URL is null
 * or empty, it relaunches Home or Splash with a null payload instead. Every path ends in finish(),
 * including a missing bundle or an unknown action.
 */
package com.mimeza.fromm.star.ui.scheme

import android.content.Intent
import android.os.Bundle
import app.base.HostActivity
import com.mimeza.fromm.feature.arti.auth.AuthActivity
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.ChatActivity
import com.mimeza.fromm.star.ui.home.HomeActivity
import com.mimeza.fromm.star.ui.splash.SplashActivity
import dagger.hilt.android.AndroidEntryPoint
import app.webview.InAppWebFeature
import tracker.ActivityMarker
import tracker.ActivityTracker

@AndroidEntryPoint
class SchemeProcessActivity : HostActivity(), ActivityMarker {
    init {
        // Registered in init because context-available listeners fire inside super.onCreate.
        // Whatever this listener injects is therefore in place before the routing below reads
        // inAppWebFeature.
        addOnContextAvailableListener(injection.Listener(this, 0))
    }


    // Set by ActivityMembersInjector (kind 0).
    lateinit var inAppWebFeature: InAppWebFeature

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a "notification" bundle nothing is launched, and the activity just finishes at
        // the end of onCreate.
        intent.getBundleExtra("notification")?.let { bundle ->
            when (bundle.getString("action")) {
                "chat" -> {
                    // getString may return null, and isNullOrEmpty treats a null id and an empty
                    // id alike.
                    bundle.getString("starId").let { starId ->
                        if (starId.isNullOrEmpty()) {
                            // With no chat target, the app is relaunched at Home when
                            // isHomeReady() is false and at Splash otherwise. Either way the
                            // intent carries an explicit null notification extra instead of the
                            // bundle.
                            if (!ActivityTracker.isHomeReady()) {
                                startActivity(Intent(this, HomeActivity::class.java).apply {
                                    // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in
                                    // the task. It clears the activities above it and delivers
                                    // this intent to onNewIntent instead of creating a new
                                    // instance.
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    putExtra("notification", null as Bundle?)
                                })
                                finish()
                            } else {
                                startActivity(Intent(this, SplashActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    putExtra("notification", null as Bundle?)
                                })
                                finish()
                            }
                        } else {
                            // A null last activity is not an AuthActivity, so when no splash is
                            // required it reaches the else branch and goes to Home.
                            val lastActivity = ActivityTracker.lastActivity?.get()
                            // Splash takes the payload when isSplashRequired() is true or the user
                            // is on AuthActivity. Otherwise Chat or Home takes it.
                            if (!ActivityTracker.isSplashRequired() && lastActivity !is AuthActivity) {
                                when (lastActivity) {
                                    is ChatActivity -> {
                                        // last activity is current running chat
                                        lastActivity.finish()
                                        // The old chat is finished and a new one is opened with
                                        // star_id, so only one ChatActivity remains. This branch
                                        // does not finish this activity itself and leaves that to
                                        // the check below.
                                        startActivity(Intent(this, ChatActivity::class.java).apply {
                                            putExtra("star_id", starId)
                                        })
                                        // Applies the slide animation to the ChatActivity launch
                                        // just made.
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_stay)
                                    }

                                    else -> {
                                        // processing notification data on home activity
                                        startActivity(Intent(this, HomeActivity::class.java).apply {
                                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            putExtra("notification", bundle)
                                        })
                                        finish()
                                    }
                                }
                            } else {
                                // processing notification data on splash activity
                                lastActivity?.finish()
                                // Whatever activity was last tracked, including AuthActivity, is
                                // finished before Splash receives the bundle.
                                startActivity(Intent(this, SplashActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    putExtra("notification", bundle)
                                })
                                finish()
                            }
                        }
                    }
                }

                "channel" -> {
                    // Channel uses the same null-or-empty fallback as chat, here keyed on "url".
                    bundle.getString("url").let { url ->
                        if (url.isNullOrEmpty()) {
                            if (!ActivityTracker.isHomeReady()) {
                                startActivity(Intent(this, HomeActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    putExtra("notification", null as Bundle?)
                                })
                                finish()
                            } else {
                                startActivity(Intent(this, SplashActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    putExtra("notification", null as Bundle?)
                                })
                                finish()
                            }
                        } else {
                            // When splash is needed, the whole bundle goes to Splash. Otherwise
                            // the URL opens through inAppWebFeature with this activity as context,
                            // and this activity is still finished afterwards.
                            if (ActivityTracker.isSplashRequired()) {
                                // processing notification data on splash activity
                                startActivity(Intent(this, SplashActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    putExtra("notification", bundle)
                                })
                                finish()
                            } else {
                                inAppWebFeature.open(context = this, url = url)
                            }
                        }
                    }
                }

                "promotion" -> {
                    bundle.getString("url").let { url ->
                        if (url.isNullOrEmpty()) {
                            if (!ActivityTracker.isHomeReady()) {
                                startActivity(Intent(this, HomeActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    putExtra("notification", null as Bundle?)
                                })
                                finish()
                            } else {
                                startActivity(Intent(this, SplashActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    putExtra("notification", null as Bundle?)
                                })
                                finish()
                            }
                        } else {
                            // Unlike channel, a promotion URL is never opened here. Splash or Home
                            // always receives the whole bundle.
                            if (ActivityTracker.isSplashRequired()) {
                                // processing notification data on splash activity
                                startActivity(Intent(this, SplashActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    putExtra("notification", bundle)
                                })
                                finish()
                            } else {
                                // processing notification data on home activity
                                startActivity(Intent(this, HomeActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    putExtra("notification", bundle)
                                })
                                finish()
                            }
                        }
                    }
                }
            }
            // Finishes the paths that have not called finish() yet: the ChatActivity relaunch, the
            // in-app web open, and an action matching none of the three.
            if (!isFinishing) {
                finish()
            }
        }
        // Runs on every path, so this activity never stays open after onCreate.
        finish()
    }
}
