package app.lifecycle

import org.json.JSONObject

/**
 * Sends events to the analytics client; kind is the variant the graph builds (1 everywhere).
 */
class MixpanelTracker(private val client: AnalyticsClient, private val kind: Int) {
    fun track(properties: JSONObject?, eventName: String) {
        client.track(JSONObject(properties?.toString() ?: "{}").put("event", eventName))
    }

    fun setProperty(value: Any?, key: String?) {
        client.track(JSONObject().put(key, value))
    }
}
