package app.webview

import android.app.Activity
import android.content.Context

/** Opens a link in the app's in-app browser. */
interface InAppWebFeature {
    fun open(context: Context, url: String)

    fun openUrl(activity: Activity, url: String) = open(activity, url)
}
