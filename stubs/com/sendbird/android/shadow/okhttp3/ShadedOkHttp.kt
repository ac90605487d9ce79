// Stand-in for Sendbird Chat's bundled copy of OkHttp (com.sendbird.android.shadow.okhttp3, not served): the
// names the SDK's files use are the served OkHttp's.
package com.sendbird.android.shadow.okhttp3

typealias RequestBody = okhttp3.RequestBody
