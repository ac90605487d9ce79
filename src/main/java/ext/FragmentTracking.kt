package ext

import androidx.fragment.app.Fragment
import com.mimeza.fromm.core.base.common.activity.CommonUiActivity
import org.json.JSONObject

/** Tracks eventName with properties through the host activity's analytics; other hosts track nothing. */
fun Fragment.trackEvent(eventName: String, properties: JSONObject) {
    (activity as? CommonUiActivity)?.trackEvent(properties, eventName)
}
