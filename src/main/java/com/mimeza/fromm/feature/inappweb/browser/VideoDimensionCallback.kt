/*
 * Receives the result of the page's getVideoDimension script and changes the activity's requested
 * orientation when that result is true.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.app.Activity
import android.content.Context

class VideoDimensionCallback(
    private val context: Context
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        // The value must be a Boolean and the context must be an Activity. A false result leaves
        // the orientation unchanged.
        if (value as Boolean) {
            (context as Activity).requestedOrientation = 0
        }
    }
}
