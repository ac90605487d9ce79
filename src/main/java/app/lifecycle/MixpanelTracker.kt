package app.lifecycle

import org.json.JSONObject

/**
 * The app's analytics tracker over the analytics client; kind only tells the graph's call sites
 * apart.
 */
class MixpanelTracker(private val client: AnalyticsClient, private val kind: Int = 0) {
    /** An event with its properties; the client keeps the event name under "event". */
    fun track(properties: JSONObject?, eventName: String) {
        client.track(JSONObject(properties?.toString() ?: "{}").put("event", eventName))
    }

    /** A user property, set under eventName. */
    fun setProperty(value: Any?, eventName: String?) {
        client.track(JSONObject().put("\$set", JSONObject().put(eventName, value)))
    }
}
