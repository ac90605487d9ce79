/*
 * Each interface method casts target to the one type that method expects and passes it to its
 * handler together with index, so a given instance only works through the interface matching the
 * target it was built with. A mismatched target fails with ClassCastException.
 */
package app.callback

import android.view.View
import app.event.ListenerInvocation
import app.listener.ListenerEvent
import app.player.PlaybackLaunchInfo
import app.player.PlayerListener
import app.view.ViewCommand
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.g0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider
import com.google.firebase.firestore.local.LocalStore
import com.google.firebase.firestore.util.Supplier
import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.feature.inappweb.browser.BrowserState
import com.mimeza.fromm.feature.inappweb.browser.PostStatus

// One callback object shared by several call sites; kind picks the listener branch in invoke.
class DispatchCallback(val index: Int, val kind: Int, val target: Any) : Continuation<Any?, Any?>, ViewCommand, ListenerEvent, Supplier<Any>, MviReducer<BrowserState>, ListenerInvocation {

    override fun reduce(state: BrowserState) : BrowserState {
        // Because copy is used, every BrowserState field except postStatus keeps its old value.
        // The new status wraps the target's status with index.
        return state.copy(postStatus = PostStatus.Uploading(target as PostStatus.Uploading.Status, index))
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            // Only kind 1 takes the PlayerListener branch. Any other kind, including 0 and
            // negatives, falls to the g0_2 branch with a MediaItem target.
            1 -> (listener as PlayerListener).onMediaItemTransition(target as PlaybackLaunchInfo, index)
            else -> (listener as g0_2).onMediaItemTransition(target as MediaItem, index)
        }
    }

    override fun perform(view: View): Boolean {
        (target as SideSheetBehavior<*>).w(index)
        // Reports true whatever the call to w did.
        return true
    }

    override fun then(task: Task<Any?>): Any? {
        // The task is passed through unchanged along with target and index, and the helper's
        // return value becomes the continuation's result.
        return FirebaseAuthCredentialsProvider.a(target as FirebaseAuthCredentialsProvider, index, task)
    }

    override fun get(): Any {
        return LocalStore.a(target as LocalStore, index)
    }
}
