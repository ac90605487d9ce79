package app.live.room

import android.app.Activity

/** What the feature screens ask of the app: open a link, go back to the splash screen. */
interface AppFeature {
    fun openUrl(activity: Activity?, url: String)

    fun startSplash()
}
