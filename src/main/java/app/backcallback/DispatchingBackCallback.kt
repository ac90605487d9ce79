/*
 * Routes a back gesture to one stored handler; kind picks the type target is cast to and the
 * method called.
 */
package app.backcallback

import android.window.OnBackInvokedCallback
import chat.ChatRoomUseCase
import function.ActionCallback

/** Back-invoked callback that forwards to [target], chosen by [kind]. */
class DispatchingBackCallback(
  @JvmField val target: Any,
  @JvmField val kind: Int,
) : OnBackInvokedCallback {

  override fun onBackInvoked() {
    // Kinds other than 0, 1 and 2 run target as a Runnable.
    when (kind) {
      0 -> (target as AuthRepositoryImpl).c()
      1 -> (target as ActionCallback).invoke()
      2 -> (target as ChatRoomUseCase).E()
      else -> (target as Runnable).run()
    }
  }
}
