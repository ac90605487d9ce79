/*
 * Forwards each (event name, properties) pair from a flow to the host activity's trackEvent, and
 * drops it when the host is not a CommonUiActivity.
 */
package com.mimeza.fromm.core.base.common.fragment

import com.mimeza.fromm.core.base.common.activity.CommonUiActivity
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class CommonUiTrackObserver(private val fragment: CommonUiFragment<*, *>) : FlowCollector<Pair<String, JSONObject>> {
    override suspend fun emit(value: Pair<String, JSONObject>) {
        val pair: Pair<String, JSONObject> = value
        // requireActivity throws instead of skipping if the fragment is detached when a value
        // arrives.
        val activity = fragment.requireActivity()
        if(activity is CommonUiActivity){
            val (eventName, properties) = pair
            activity.trackEvent(properties, eventName)
        }
    }
}
