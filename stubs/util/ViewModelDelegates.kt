// Stand-in for Sendbird Chat's ktx helper (repackaged as util.ViewModelDelegates, not served): the failure a
// result handler reports when a callback brings neither a result nor an error.
package util

import com.sendbird.android.exception.SendbirdException

object ViewModelDelegates {
    fun createException(message: String?): SendbirdException =
        SendbirdException(message ?: "Neither a result nor an error arrived.", 800000)
}
