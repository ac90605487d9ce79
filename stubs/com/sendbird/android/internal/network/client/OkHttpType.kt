// Stand-in for Sendbird Chat's HTTP client internals (not served): which client a request goes through.
package com.sendbird.android.internal.network.client

enum class OkHttpType { DEFAULT }
