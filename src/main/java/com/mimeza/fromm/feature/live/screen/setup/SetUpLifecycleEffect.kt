/*
 * Wires the setup screen to its view model in two coroutines inside the scope given to invoke. The
 * first collects the effect flow and turns each SetupEffect either into bottom-sheet, keyboard and
 * focus changes or into a call to the navigation callback. The second sends OnLaunch with the
 * caller's profile data and a default title built from the nickname and a date string. Both
 * coroutines stop when that scope is cancelled.
 */
package com.mimeza.fromm.feature.live.screen.setup

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.feature.live.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Subscribes the setup screen to view-model effects and sends the launch action once per invoke.
 */
internal class SetUpLifecycleEffect(
    private val viewModel: SetUpViewModel,
    private val navigation: (SetupEffect) -> Unit,
    private val nickname: String,
    private val profileUrl: String,
    private val context: Context,
    private val hasMembership: Boolean,
    private val hasMessage: Boolean,
    private val liveAccessible: List<RoomInfo.Target>,
    private val titleBottomSheetController: BottomSheetController,
    private val keyboardController: SoftwareKeyboardController?,
    private val targetBottomSheetController: BottomSheetController,
    private val focusRequester: State<FocusRequester>,
) : (CoroutineScope) -> Unit {

    override fun invoke(coroutineScope: CoroutineScope) {
        // Main.immediate runs the block at once when invoke is already on the main thread, so
        // collection starts without waiting for a dispatch.
        coroutineScope.launch(context = Dispatchers.Main.immediate) {
            // filterIsInstance drops every effect that is not a SetupEffect before the when below
            // sees it.
            viewModel.effectFlow.filterIsInstance<SetupEffect>().collect { event ->
                when (event) {
                    // Shows the title sheet and, when a keyboard controller exists, asks it to
                    // show the keyboard as well.
                    ActionCheckAccess -> {
                        titleBottomSheetController.show()
                        keyboardController?.show()
                    }
                    ActionValidate -> {
                        targetBottomSheetController.show()
                    }
                    // Focus moves before the keyboard is hidden and the title sheet closes; the
                    // State is read at this moment, so whichever requester it holds now gets the
                    // request.
                    ActionReload -> {
                        focusRequester.value.requestFocus()
                        keyboardController?.hide()
                        titleBottomSheetController.hide()
                    }
                    ActionLoadRoom -> {
                        targetBottomSheetController.hide()
                    }
                    // ToBroadcast and ActionDismiss leave the screen.
                    else -> navigation(event)
                }
            }
        }
        // Today's UTC date as yyMMdd, empty if formatting fails
        val date: String = Date().let {
            // runCatching turns any exception from building or running the formatter into the
            // empty fallback. A failure therefore only leaves the date out of the default title;
            // the screen still launches.
            runCatching {
                SimpleDateFormat("yyMMdd", Locale.US)
                    .let { formatter ->
                        formatter.timeZone = TimeZone.getTimeZone("UTC")
                        formatter.format(it)
                    }
            }.getOrElse { "" }
        }
        // The default title the launch sets.
        val defaultRoomName = context.getString(R.string.live_set_up_create_room_title_default, nickname, date)
        // Launched after the collector above, so the effects it causes are heard.
        coroutineScope.launch(context = Dispatchers.Main.immediate) {
            viewModel.handleAction(
                action = OnLaunch(
                    nickname = nickname,
                    profileUrl = profileUrl,
                    defaultTitle = defaultRoomName,
                    hasMembership = hasMembership,
                    hasMessage = hasMessage,
                    liveAccessible = liveAccessible,
                )
            )
        }
    }
}
