// Stand-in for Sendbird Chat's connection internals (not served): why the SDK logged the user out.
package com.sendbird.android.internal.network.connection

enum class LogoutReason { SESSION_TOKEN_REVOKED }
