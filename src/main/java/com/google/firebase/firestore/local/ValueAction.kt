/*
 * Wraps one nullable string and an integer selector behind five callback interfaces, and each
 * callback uses the string in its own way. apply builds bundle metadata named by the string from a
 * cursor row. reduce writes the string into one of many view states. handle looks up or removes a
 * channel by it. test matches a campaign against it, and then subscribes to or unsubscribes from a
 * topic. Only reduce, handle and then branch on kind. The two constructor values are the only
 * state, so one instance can be called repeatedly.
 */
package com.google.firebase.firestore.local

import android.database.Cursor

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp
import com.google.firebase.firestore.bundle.BundleMetadata
import com.google.firebase.firestore.model.SnapshotVersion
import com.google.firebase.firestore.util.Function
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.TopicsSubscriber
import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.feature.arti.auth.AuthState
import com.mimeza.fromm.feature.arti.auth.password.PasswordState
import com.mimeza.fromm.feature.arti.auth.username.UsernameState
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickState
import com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.EditStatusState
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.CommonError
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.ConfirmDialog
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.EditMode
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileState
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserState
import com.mimeza.fromm.feature.live.screen.access.AccessState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import com.mimeza.fromm.feature.live.screen.setup.SetUpState
import com.mimeza.fromm.star.ui.chat.uploadimage.ImageUploadState
import com.sendbird.android.internal.caching.ChannelCacheAction
import com.sendbird.android.internal.channel.ChannelDataSource

import campaigns.CampaignContent
import requests.ChannelRequest
import streams.StreamPredicate

import java.util.ArrayList

/**
 * Action bound to a single string value.
 * @param value the bound value
 * @param kind selects which behaviour each interface method runs
 */
class ValueAction(
    val value: String?,
    val kind: Int
) : Function<Any?, Any?>, StreamPredicate, SuccessContinuation<Any?, Any?>, MviReducer, ChannelCacheAction {

    override fun apply(input: Any?): Any? {
        // A null cursor yields null. Otherwise columns are read by position: column 0 as an int,
        // columns 1 and 2 as the seconds and nanoseconds of the snapshot Timestamp, column 3 as an
        // int and column 4 as a long, so the producing query must select them in that order.
        val cursor = input as Cursor?
        return if (cursor == null) null else BundleMetadata(value, cursor.getInt(0), SnapshotVersion(Timestamp(cursor.getLong(1), cursor.getInt(2))), cursor.getInt(3), cursor.getLong(4))
    }

    override fun reduce(state: MviViewState): MviViewState {
        // kind picks both the expected state type and the field written, so a state of another
        // type throws ClassCastException. value!! throws on a null value in every branch except
        // 12, and in 9 to 11 only when the mode is EditMode.
        return when (kind) {
            4 -> AuthState(value!!)
            // The button is enabled only for non-empty input, so "" gives false and "a" gives
            // true.
            5 -> (state as PasswordState).copy(password = value!!, showInputBoxError = false, isButtonEnabled = value.isNotEmpty())
            // The existing isChecked flag must also hold, so "bob" with isChecked false leaves the
            // button disabled.
            6 -> (state as UsernameState).copy(username = value!!, showInputBoxError = false, isButtonEnabled = value.isNotEmpty() && state.isChecked)
            // Original and edited nick both start as value, and the selection collapses to a caret
            // at the end: "abc" gives start and end 3.
            7 -> (state as EditNickState).copy(originNick = value!!, editedNick = value, selectionStartAt = value.length, selectionEndAt = value.length)
            8 -> (state as EditStatusState).copy(originStatus = value!!, editedStatus = value, selectionStartAt = value.length, selectionEndAt = value.length)
            // Branches 9 to 11 change only an EditMode; any other mode returns the state
            // unchanged.
            9 -> (state as MyProfileState).let { mine ->
                val mode = mine.mode
                if (mode is EditMode) mine.copy(mode = mode.copy(backgroundUrl = value!!)) else mine
            }
            10 -> (state as MyProfileState).let { mine ->
                val mode = mine.mode
                if (mode is EditMode) mine.copy(mode = mode.copy(nick = value!!)) else mine
            }
            11 -> (state as MyProfileState).let { mine ->
                val mode = mine.mode
                if (mode is EditMode) mine.copy(mode = mode.copy(statusMessage = value!!)) else mine
            }
            // A null value opens ConfirmDialog, while a non-null value is shown as the CommonError
            // message.
            12 -> (state as MyProfileState).copy(dialog = if (value == null) ConfirmDialog else CommonError(value))
            13 -> (state as InAppBrowserState).let {
                it.copy(post = it.post.copy(forbiddenWord = value!!))
            }
            14 -> (state as AccessState).copy(from = AccessState.From.Create, profileUrl = value!!)
            15 -> (state as PlaybackState).copy(forbiddenWord = value!!)
            16 -> (state as SetUpState).copy(liveTitle = value!!)
            else -> (state as ImageUploadState).let {
                // Writing into a new ArrayList leaves the old state's list untouched; idx must be
                // a valid index or the set throws IndexOutOfBoundsException.
                it.copy(croppedImages = ArrayList(it.croppedImages).also { list -> list[it.idx] = value!! })
            }
        }
    }

    override fun handle(params: ChannelRequest): Any? =
        (params as ChannelDataSource).let {
            // Kind 19 removes the channel and returns false, while 18 and every other kind return
            // the lookup result.
            when (kind) {
                18 -> it.findChannel(value!!)
                19 -> {
                    it.removeChannel(value!!)
                    false
                }
                else -> it.findChannel(value!!)
            }
        }

    /**
     * Matching is delegated entirely, and kind is ignored here.
     */
    override fun test(params: Any?): Boolean = InAppMessageStreamManager.matchesTrigger(value, params as CampaignContent)

    /**
     * Kind 2 subscribes to the topic named by value, and any other kind unsubscribes.
     */
    override fun then(params: Any?): Task<Any?> = when (kind) {
        2 -> FirebaseMessaging.subscribeToTopicTask(value, params as TopicsSubscriber)
        else -> FirebaseMessaging.unsubscribeFromTopicTask(value, params as TopicsSubscriber)
    }
}
