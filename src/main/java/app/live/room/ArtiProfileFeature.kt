package app.live.room

import android.app.Activity

/** Opens the artist's own profile screen (MyProfileActivity), in edit mode or not. */
interface ArtiProfileFeature {
    fun openArtiProfile(activity: Activity?, editMode: Boolean)

    fun openOptions(activity: Activity?, editMode: Boolean) = openArtiProfile(activity, editMode)
}
