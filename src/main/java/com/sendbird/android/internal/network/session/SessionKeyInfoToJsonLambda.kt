/*
 * Maps a Service to its value, e.g. Chat to "chat", when services are joined.
 */
package com.sendbird.android.internal.network.session

import com.sendbird.android.internal.constant.Service

internal object SessionKeyInfoToJsonLambda : (Service) -> CharSequence {
    override fun invoke(p1: Service): CharSequence {
        return p1.value
    }
}
