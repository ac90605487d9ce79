package com.mimeza.fromm.feature.arti.profile

import android.app.Activity
import android.content.Intent
import app.live.room.ArtiProfileFeature

/**
 * Opens the artist's own profile, MyProfileActivity (extra "editMode"). The activity is named by
 * its class name: it is not in the build yet (build/out-of-build.txt), and a null activity starts
 * nothing.
 */
class ArtiProfileFeatureImpl : ArtiProfileFeature {
    override fun openArtiProfile(activity: Activity?, editMode: Boolean) {
        activity ?: return
        val intent = Intent().setClassName(activity, "com.mimeza.fromm.feature.arti.profile.mine.MyProfileActivity")
        activity.startActivity(intent.putExtra("editMode", editMode))
    }
}
