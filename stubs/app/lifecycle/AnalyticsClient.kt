// Stands in for the analytics SDK client (Mixpanel's MixpanelAPI): no token and nothing leaves the machine; it keeps what it is given in memory.
package app.lifecycle

class AnalyticsClient {
    /** Properties tracked so far, oldest first. */
    val tracked = mutableListOf<org.json.JSONObject>()
    val foregroundCallback = ForegroundCallback()

    fun track(properties: org.json.JSONObject) {
        synchronized(tracked) { tracked.add(properties) }
    }

    class ForegroundCallback {
        /** How many times the app came to the foreground the first time in a session. */
        var firstForegrounds = 0
            private set

        fun onFirstForeground() {
            firstForegrounds++
        }
    }
}
