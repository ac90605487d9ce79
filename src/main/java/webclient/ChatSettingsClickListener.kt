/*
 * Runs one of twenty-one click behaviours, chosen by the kind given at construction, and casts
 * target to the type that branch expects, so a mismatched pair fails with a ClassCastException on
 * the first click. The branches close an activity, open player settings lists, change track
 * selection, start show or hide animators, forward actions to view models and chat view holders,
 * clear or mask text fields, and open a chat video in another app. Some pairs repeat the same
 * steps for different owner and player types: 2 and 14, 4 and 16, 3 and 15, and 5 and 17.
 */
package webclient

import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.media3.exoplayer.z_2
import com.ixvotor.webview.IxvoTorWebViewActivity
import com.google.android.material.datepicker.l_2
import com.mimeza.fromm.feature.arti.auth.intro.IntroAction
import com.mimeza.fromm.feature.arti.auth.intro.IntroFragment
import com.mimeza.fromm.feature.arti.auth.password.OnClickConfirmButton
import com.mimeza.fromm.feature.arti.auth.password.PasswordFragment
import com.mimeza.fromm.star.ui.chat.settings.holder.ChatSettingsGalleryViewHolder
import com.mimeza.fromm.star.ui.chat.settings.holder.ChatSettingsTranslationViewHolder
import com.mimeza.fromm.star.ui.chat.video.ChatVideoFragment
import events.EventHolder
import functions.OneArgFunction
import mediaplayer.CommandAwarePlayer
import mediaui.BaseFragment
import mediaui.MediaControlView
import mediaui.SettingViewHolder
import playerui.CreateLiveRoomParam
import playerui.PlaybackLaunchInfo
import playerui.PlayerControls
import playerui.TrackChoice
import signing.SignedUrlParams
import textfield.ChatItem
import textfield.IconClickDelegate
import textfield.PasswordToggleDelegate
import trackselection.TrackParams
import trackselection.TrackParamsBuilder

// Dispatches a click to one of several targets, chosen by kind.
class ChatSettingsClickListener(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {

    /**
     * kind is fixed at construction, so each listener instance performs the same action on every
     * click.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Kind 0 finishes the activity without looking at the clicked view.
                val activity = target as IxvoTorWebViewActivity
                activity.finish()
            }
            1 -> {
                PlaybackLaunchInfo.handleClick(target as PlaybackLaunchInfo)
            }
            2 -> {
                // Track settings change only when a player exists and reports command 29 as
                // available. Otherwise the click does nothing and the popup stays open.
                val owner = (target as CreateLiveRoomParam).owner
                val player = owner.player
                if (player != null && player.isCommandAvailable(29)) {
                    val trackSelectionParameters = owner.player.trackSelectionParameters
                    val currentPlayer = owner.player
                    // Copies the current parameters, clears overrides of track type 1, re-enables
                    // that type, then writes the whole object back to the player.
                    currentPlayer.trackSelectionParameters =
                        trackSelectionParameters.buildUpon().clearOverridesOfType(1).enableTrackType(1).build()
                    // Row 1 of the settings list gets a fixed string resource as its subtitle
                    // before the popup closes.
                    val string = owner.resources.getString(2132017619)
                    owner.settingsAdapter.subTexts[1] = string
                    owner.settingsWindow.dismiss()
                }
            }
            3 -> {
                val choice = target as TrackChoice
                // Row 0 opens the playback speed list and row 1 the audio track list, both
                // anchored to the same view. Any other position only closes the popup.
                val position = choice.bindingPosition()
                val owner = choice.owner
                val anchorView = owner.anchorView
                if (position == 0) {
                    owner.displaySettingsWindow(owner.playbackSpeedAdapter, anchorView)
                } else if (position == 1) {
                    owner.displaySettingsWindow(owner.audioTrackAdapter, anchorView)
                } else {
                    owner.settingsWindow.dismiss()
                }
            }
            4 -> {
                val owner = (target as CreateLiveRoomParam).owner
                val player = owner.player
                if (player != null && player.isCommandAvailable(29)) {
                    val trackSelectionParameters = owner.player.trackSelectionParameters
                    owner.player.trackSelectionParameters =
                        trackSelectionParameters.buildUpon().clearOverridesOfType(3).ignoreTextSelectionFlags().build()
                    owner.settingsWindow.dismiss()
                }
            }
            5 -> {
                val controls = target as PlayerControls
                // Pending work is cancelled first. view must be non-null, and an id that matches
                // neither button starts no animator.
                controls.cancelPending()
                if (view!!.id == 2131362104) {
                    controls.showAnimator.start()
                } else if (view.id == 2131362103) {
                    controls.hideAnimator.start()
                }
            }
            6 -> {
                (target as l_2).r()
                throw NullPointerException()
            }
            7 -> {
                val fragment = target as IntroFragment
                // Sends the IntroAction object itself, with no data taken from the view.
                fragment.viewModel.handle(IntroAction)
            }
            8 -> {
                val fragment = target as PasswordFragment
                // The confirm action carries the username from the auth view model's state as it
                // is at click time.
                fragment.viewModel.handle(OnClickConfirmButton(fragment.authViewModel.state.value.username))
            }
            9 -> {
                val fragment = target as ChatVideoFragment
                val value = fragment.args
                val intent = Intent(Intent.ACTION_VIEW)
                val url = value.videoUrl
                // Adds the three SignedUrlParams values as query parameters to the stored video
                // URL. Any query parameters already in the URL are kept, and these follow them.
                val uri = Uri.parse(url).buildUpon()
                    .appendQueryParameter("Policy", SignedUrlParams.policy)
                    .appendQueryParameter("Signature", SignedUrlParams.signature)
                    .appendQueryParameter("Key-Pair-Id", SignedUrlParams.keyPairId)
                    .build()
                intent.setDataAndType(uri, "video/*")
                fragment.startActivity(intent)
            }
            10 -> {
                val item = target as ChatItem
                val editText = item.editText
                // Nothing happens when no edit text is attached. Otherwise the text is emptied and
                // the icon state is refreshed to match.
                if (editText != null) {
                    editText.text?.clear()
                    item.refreshIconState()
                }
            }
            11 -> {
                (target as IconClickDelegate).onIconClick()
            }
            12 -> {
                val toggle = target as PasswordToggleDelegate
                val editText = toggle.editText
                if (editText != null) {
                    // Reads the cursor end before swapping the transformation method, because the
                    // swap can move the selection. The cursor is put back only when the value is
                    // at least 0.
                    val selectionEnd = editText.selectionEnd
                    val current = toggle.editText
                    // Masked text becomes plain. Anything else, including text with no
                    // transformation, becomes masked.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        toggle.editText.transformationMethod = null
                    } else {
                        toggle.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        toggle.editText.setSelection(selectionEnd)
                    }
                    toggle.refreshIconState()
                }
            }
            13 -> {
                MediaControlView.handleClick(target as MediaControlView)
            }
            14 -> {
                val owner = (target as BaseFragment).owner
                val player = owner.player
                // Same steps as kind 2, but the player is cast to CommandAwarePlayer and z_2. The
                // value of T1 seeds a TrackParamsBuilder that clears and re-enables type 1, and
                // the resulting TrackParams is passed to f2.
                if (player != null && (player as CommandAwarePlayer).isCommandAvailable(29)) {
                    val params = (owner.player as z_2).T1()
                    val currentPlayer = owner.player
                    val builder = TrackParamsBuilder(params)
                    builder.clearOverridesOfType(1)
                    builder.enableTrackType(1)
                    val newParams = TrackParams(builder)
                    (currentPlayer as z_2).f2(newParams)
                    val string = owner.resources.getString(2132017619)
                    owner.settingsAdapter.subTexts[1] = string
                    owner.settingsWindow.dismiss()
                }
            }
            15 -> {
                val holder = target as SettingViewHolder
                val position = holder.bindingPosition()
                val owner = holder.owner
                val anchorView = owner.anchorView
                if (position == 0) {
                    owner.displaySettingsWindow(owner.playbackSpeedAdapter, anchorView)
                } else if (position == 1) {
                    owner.displaySettingsWindow(owner.audioTrackAdapter, anchorView)
                } else {
                    owner.settingsWindow.dismiss()
                }
            }
            16 -> {
                val owner = (target as BaseFragment).owner
                val player = owner.player
                if (player != null && (player as CommandAwarePlayer).isCommandAvailable(29)) {
                    val params = (owner.player as z_2).T1()
                    val currentPlayer = owner.player
                    val builder = TrackParamsBuilder(params)
                    builder.clearOverridesOfType(3)
                    // Clears type 3 overrides and sets ignoredTextSelectionFlags to -3 directly,
                    // where kind 4 uses the builder call instead.
                    builder.ignoredTextSelectionFlags = -3
                    val newParams = TrackParams(builder)
                    (currentPlayer as z_2).f2(newParams)
                    owner.settingsWindow.dismiss()
                }
            }
            17 -> {
                val controls = target as PlayerControls
                // Same behaviour as kind 5, including the non-null requirement on view.
                controls.cancelPending()
                if (view!!.id == 2131362104) {
                    controls.showAnimator.start()
                } else if (view.id == 2131362103) {
                    controls.hideAnimator.start()
                }
            }
            18 -> {
                val listener = target as OneArgFunction<View?, *>
                // Passes the clicked view, which may be null, to a supplied function and discards
                // the result.
                listener.invoke(view)
            }
            19 -> {
                // Gallery and translation rows both reach their handler through the holder's
                // eventHolder, cast to EventHolder.
                val holder = target as ChatSettingsGalleryViewHolder
                (holder.eventHolder as EventHolder).handler.onGalleryClick()
            }
            else -> {
                // Kind 20 and every other value not listed above end up here.
                val holder = target as ChatSettingsTranslationViewHolder
                (holder.eventHolder as EventHolder).handler.onTranslationClick()
            }
        }
    }
}
