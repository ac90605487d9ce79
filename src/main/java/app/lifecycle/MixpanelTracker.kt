package app.lifecycle

import app.util2.CommonUtils
import o7.EventFilter
import org.json.JSONException
import org.json.JSONObject

internal class MixpanelTracker(private val mixpanelAPI: MixpanelAPI) {
    fun track(properties: JSONObject?, eventName: String) {
        // Filtered event names are dropped before the opt-out check and never reach sendEvent.
        if (EventFilter.IGNORED.contains(eventName)) return
        if (!mixpanelAPI.isOptedOut) {
            mixpanelAPI.sendEvent(eventName, properties, false)
        }
    }

    fun setProperty(value: Any?, key: String?) {
        with(mixpanelAPI.people) {
            // Nothing is sent while opted out; a JSONException is logged rather than thrown.
            if (!(client as MixpanelAPI).isOptedOut) {
                try {
                    send(
                        JSONObject()
                            .put(key, value)
                    )
                } catch (e: JSONException) {
                    CommonUtils.e("MixpanelAPI.API", "set", e)
                }
            }
        }
    }
}
