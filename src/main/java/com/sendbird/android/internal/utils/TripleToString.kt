/*
 * Stateless function object that renders any Triple through its own toString.
 */
package com.sendbird.android.internal.utils

private object TripleToString : (Triple<*, *, *>) -> String {
    override fun invoke(p1: Triple<*, *, *>): String {
        return p1.toString()
    }
}
