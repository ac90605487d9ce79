/*
 * Turns each LaunchEffect from the profile screen into one action: starting the splash through the
 * app feature, finishing the hosting activity, or navigating to the nickname editor, status editor
 * or image detail. The route strings built here must match the patterns MyProfileNavGraph
 * registers, including the query argument names nick, status, url, downloadable and background.
 */
package com.mimeza.fromm.feature.arti.profile.mine

import android.app.Activity
import androidx.navigation.F_2
import androidx.navigation.t_2
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.CloseScreen
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.LaunchEffect
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.ToEditNick
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.ToEditStatus
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.ToImageDetail
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.ToSplash
import com.mimeza.fromm.star.StarNavigator
import app.live.room.AppFeature
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class MyProfileEffectHandler(
    private val appFeature: AppFeature,
    private val navController: F_2,
) : Function1<LaunchEffect, Unit> {
    override fun invoke(launchEffect: LaunchEffect) {
        when (launchEffect) {
            // Requires appFeature to also be a StarNavigator; otherwise the cast throws
            // ClassCastException.
            ToSplash -> (appFeature as StarNavigator).startSplash()
            CloseScreen -> {
                // The as? cast yields null when navController.a is not an Activity, and the next
                // line then does nothing.
                val activity: Activity? = navController.a as? Activity
                activity?.finish()
            }

            // Nick and status are encoded twice; the edit screens decode one layer themselves.
            is ToEditNick -> {
                // Worked example: the nick "a b" becomes "a+b" after the first pass and "a%2Bb"
                // after the second, so the route is "editnick?nick=a%2Bb".
                val ne: String = URLEncoder.encode(launchEffect.nick, Charsets.UTF_8.toString())
                val encode: String = URLEncoder.encode(ne, Charsets.UTF_8.toString())
                t_2.n(navController, "editnick?nick=$encode")
            }

            is ToEditStatus -> {
                // Same double encoding as for the nick: the status "x?" becomes "x%3F", then
                // "x%253F".
                val ne: String = URLEncoder.encode(launchEffect.status, Charsets.UTF_8.toString())
                val encode: String = URLEncoder.encode(ne, Charsets.UTF_8.toString())
                t_2.n(navController, "editstatus?status=$encode")
            }

            is ToImageDetail -> {
                t_2.n(
                    navController,
                    "image?url=${
                        java.net.URLEncoder.encode(
                            launchEffect.url,
                            StandardCharsets.UTF_8.toString()
                        )
                    }&downloadable=false&background=${launchEffect.background}",
                )
            }
        }
    }
}
