/*
 * Wraps a SendbirdException as the failure case of a RefreshTaskResult.
 */
package com.sendbird.android.internal.network.session

import com.sendbird.android.exception.SendbirdException

internal data class SessionRefreshError(val error: SendbirdException) : RefreshTaskResult()
