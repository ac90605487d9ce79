// Stand-in for Sendbird Chat's session internals (not served): the outcome of a session refresh, of which the
// first commit's SessionRefreshError is the failure.
package com.sendbird.android.internal.network.session

internal abstract class RefreshTaskResult
