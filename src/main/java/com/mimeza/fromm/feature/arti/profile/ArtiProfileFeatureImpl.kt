package com.mimeza.fromm.feature.arti.profile

import android.app.Activity
import android.content.Intent
import app.live.room.ArtiProfileFeature
import com.mimeza.fromm.feature.arti.profile.mine.MyProfileActivity

/**
 * Opens the artist's own profile, MyProfileActivity (extra "editMode"); a null activity starts
 * nothing.
 */
class ArtiProfileFeatureImpl : ArtiProfileFeature {
    override fun openArtiProfile(activity: Activity?, editMode: Boolean) {
        activity ?: return
        val intent = Intent(activity, MyProfileActivity::class.java)
        activity.startActivity(intent.putExtra("editMode", editMode))
    }
}
