/*
 * Exposes methods to a WebView page's JavaScript through @JavascriptInterface and turns most page
 * calls into browser actions passed to the view model's handleAction. Methods that take a data
 * argument parse it as a JSON object string. Some of them read keys with get*, which throws
 * JSONException on a missing or wrong-typed key, so no action is dispatched. createLiveRoom reads
 * with opt* defaults instead. The notification and settings methods skip the view model and call
 * Android directly through the helper's manager, channel name and context.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.app.NotificationChannel
import android.app.NotificationManager.IMPORTANCE_HIGH
import android.content.Intent
import android.provider.Settings
import android.webkit.JavascriptInterface
import org.json.JSONObject
import app.webview.JsBridge

class InAppBrowserJsBridge(
    val viewModel: InAppBrowserViewModel,
    val inAppBrowserNotificationHelper: NotificationHelper
) : JsBridge {
    @JavascriptInterface
    override fun openInAppBrowser(url: String) =
        viewModel.handleAction(OpenInAppBrowser(url = url))

    @JavascriptInterface
    override fun openPostFeed(data: String) {
        // The page's "hasMembership" value is passed positionally as the only OpenPostArtiFeed
        // argument, and a missing key throws before dispatch.
        val isMembershipUser: Boolean = JSONObject(data).getBoolean("hasMembership")
        viewModel.handleAction(OpenPostArtiFeed(isMembershipUser))
    }

    @JavascriptInterface
    override fun openPostFanFeed(data: String) {
        val json = JSONObject(data)
        // All three keys are required, so if any is missing or has the wrong type, the call throws
        // and no OpenPostFanFeed is sent.
        val chId = json.getString("channelId")
        val isMembership = json.getBoolean("isMembershipUser")
        val hasMembership = json.getBoolean("hasMembership")

        viewModel.handleAction(
            OpenPostFanFeed(
                channelId = chId,
                isMembershipUser = isMembership,
                hasMembership = hasMembership
            )
        )
    }

    @JavascriptInterface
    override fun isNotificationEnable(): Boolean {
        val notificationManager = inAppBrowserNotificationHelper.notificationManager
        val channelName = inAppBrowserNotificationHelper.channelName
        // Returns null until a channel with this id has been created.
        var notificationChannel: NotificationChannel? =
            notificationManager.getNotificationChannel(channelName)
        // The channel is created on first query so that its importance can be checked.
        if (notificationChannel == null) {
            notificationChannel = NotificationChannel(
                channelName,
                "channel",
                IMPORTANCE_HIGH
            )
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)
            // The channel is read back from the manager, so the importance checked below is the
            // system's stored value. A null result still yields false.
            notificationChannel = notificationManager.getNotificationChannel(channelName)
        }
        // Returns true only when app-level notifications are on and the channel's importance is
        // exactly IMPORTANCE_HIGH. If the user lowers the channel in settings, this returns false.
        return (
                notificationManager.areNotificationsEnabled() &&
                        notificationChannel != null && notificationChannel.importance == IMPORTANCE_HIGH
                )
    }

    @JavascriptInterface
    override fun openNotificationSetting() {
        val context = inAppBrowserNotificationHelper.context
        val intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            // NEW_TASK is needed when the helper's context is not an Activity, because starting an
            // activity from such a context without it throws.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JavascriptInterface
    override fun createLiveRoom(data: String) {
        val json = JSONObject(data)

        // opt* never throws on absent keys: strings default to "" and booleans to false, so a room
        // action is dispatched even for an empty object.
        val channelId = json.optString("channelId")
        val ownerProfileImageUrl = json.optString("profileUrl")
        val ownerName = json.optString("nickname")
        val isMembershipUser = json.optBoolean("hasMembership")
        val isChatAllowed = json.optBoolean("hasMessage")
        val liveAccessibleArray = json.optJSONArray("liveAccessible")
        // A missing or non-array "liveAccessible" gives an empty list. For example, ["a","b"]
        // becomes listOf("a","b").
        val liveAccessibleList = liveAccessibleArray?.let {
            List(it.length()) { index -> it.getString(index) }
        } ?: emptyList()

        viewModel.handleAction(
            CreateLiveRoom(
                channelId = channelId,
                profileUrl = ownerProfileImageUrl,
                nickname = ownerName,
                hasMembership = isMembershipUser,
                hasMessage = isChatAllowed,
                liveAccessible = liveAccessibleList
            )
        )
    }

    @JavascriptInterface
    override fun joinLiveRoom(data: String) {
        // channelId, liveRoomId and profileUrl are required and throw if absent. channelPath falls
        // back to "".
        val json = JSONObject(data)
        viewModel.handleAction(
            JoinLiveRoom(
                channelId = json.getString("channelId"),
                liveRoomId = json.getString("liveRoomId"),
                profileUrl = json.getString("profileUrl"),
                channelPath = json.optString("channelPath")
            )
        )
    }

    @JavascriptInterface
    override fun download(url: String, mediaType: String) =
        viewModel.handleAction(OnDownloadStart(url = url, mediaType = mediaType))

    @JavascriptInterface
    override fun openBrowser(url: String) =
        viewModel.handleAction(OpenBrowser(url = url))

    @JavascriptInterface
    override fun closeInAppBrowser() =
        viewModel.handleAction(CloseInAppBrowser)

    /**
     * Reports a page-side failure as an OnError with errorCode -1, an empty failingUrl and
     * isForMainFrame true, appending the page's reason to a fixed description prefix.
     */
    @JavascriptInterface
    override fun showErrorView(reason: String) =
        viewModel.handleAction(
            OnError(
                errorCode = -1,
                description = "showErrorView interf $reason",
                failingUrl = "",
                isForMainFrame = true,
            )
        )

    @JavascriptInterface
    override fun refreshHome() {
    }

    @JavascriptInterface
    override fun pageLoadFinished() = viewModel.handleAction(PageLoadFinished)

    /**
     * Forwards the raw log string unchanged as a SendWebLog action.
     */
    @JavascriptInterface
    override fun sendCrashLog(log: String) = viewModel.handleAction(SendWebLog(log))
}
