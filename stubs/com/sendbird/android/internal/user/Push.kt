// Stand-in for Sendbird Chat's push registration internals (not served): a push token with its type, and the
// device it is registered from.
package com.sendbird.android.internal.user

data class PushData(val token: String, val tokenType: String)

data class PushDeviceInfo(val manufacturer: String, val osVersion: String)
