package androidx.sqlite.db.framework

import org.json.JSONObject

/**
 * A helper the graph hands out by number: 22 to the media gallery, 23 and 24 to the chat screen
 * (which maps rooms to their detail with it). Kind 3 is the push SDK's reply handler: d gets each
 * reply's status and JSON body.
 */
open class h_2(@JvmField val kind: Int) {
    open fun d(code: Int, response: JSONObject?) {}
}
