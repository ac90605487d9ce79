/*
 * Lists the fourteen calls a web page can make through the bridge; only isNotificationEnable
 * returns a value, and every other call returns Unit.
 */
package app.webview

/** The calls a web page makes on window.Fromm. */
interface JsBridge {
    fun openInAppBrowser(url: String)
    fun openPostFeed(data: String)
    fun openPostFanFeed(data: String)
    fun isNotificationEnable(): Boolean
    fun openNotificationSetting()
    fun createLiveRoom(data: String)
    fun joinLiveRoom(data: String)
    fun download(url: String, mediaType: String)
    fun openBrowser(url: String)
    fun closeInAppBrowser()
    fun showErrorView(reason: String)
    fun refreshHome()
    fun pageLoadFinished()
    fun sendCrashLog(log: String)
}
