/*
 * Shows the friend screen and turns each navigation effect it reports into an action on the host
 * activity: restarting at the splash, opening the profile activity for an arti id, or opening
 * profile options. The two profile branches build the same intent and differ only in the
 * isOfficial extra.
 */
package com.mimeza.fromm.arti.friends

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.Composable
import com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileActivity
import app.live.room.AppFeature
import app.live.room.ArtiProfileFeature
import transitions.ActivityTransitions

class ArtiFriendFeatureImpl {
    @Composable
    fun FriendList(
        activity: Activity,
        appFeature: AppFeature,
        artiProfileFeature: ArtiProfileFeature,
    ) {
        FriendScreen {
            when (val nav = it) {
                StartSplash -> appFeature.startSplash()
                is ToOfficialProfile -> {
                    val intent = Intent(activity, ArtiProfileActivity::class.java)
                    intent.putExtra("artiId", nav.artiId)
                    intent.putExtra("isOfficial", true)
                    activity.startActivity(intent)
                    // From API 34 the open transition goes through ActivityTransitions, while
                    // older versions call overridePendingTransition, which applies only when it is
                    // called right after startActivity.
                    if (Build.VERSION.SDK_INT >= 34) {
                        ActivityTransitions.overrideOpenTransition(activity)
                    } else {
                        // Enter and exit animation resources
                        activity.overridePendingTransition(2130772020, 2130771998)
                    }
                }
                is ToFriendProfile -> {
                    val intent = Intent(activity, ArtiProfileActivity::class.java)
                    intent.putExtra("artiId", nav.artiId)
                    // Friend profiles are opened with isOfficial set to false, and the official
                    // branch sets true under the same key.
                    intent.putExtra("isOfficial", false)
                    activity.startActivity(intent)
                    if (Build.VERSION.SDK_INT >= 34) {
                        ActivityTransitions.overrideOpenTransition(activity)
                    } else {
                        // Enter and exit animation resources
                        activity.overridePendingTransition(2130772020, 2130771998)
                    }
                }
                OpenOptions -> artiProfileFeature.openOptions(activity, false)
            }
        }
    }
}
