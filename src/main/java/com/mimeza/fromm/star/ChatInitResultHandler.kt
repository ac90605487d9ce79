package com.mimeza.fromm.star

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler

/** Sendbird's init result: a failure is recorded; chat calls then fail on their own. */
class ChatInitResultHandler : InitResultHandler {
    override fun onInitSucceed() {
    }

    override fun onInitFailed(e: SendbirdException) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
