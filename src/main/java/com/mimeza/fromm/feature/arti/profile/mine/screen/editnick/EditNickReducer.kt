/*
 * Maps a numeric reducerId to one fixed state change across several unrelated screen states:
 * nickname edit, status edit, own and other profiles, settings, in-app browser and live access.
 * Each branch casts the incoming MviViewState to that screen's state type and returns a data-class
 * copy with one or two fields replaced, keeping every other field. The caller must pair each id
 * with the matching state type, because a mismatched cast throws ClassCastException instead of
 * returning a state.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.EditStatusState
import com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.HideStatusDialog
import com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus.UnknownError
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.InputDialog
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileState
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.NoDialog
import com.mimeza.fromm.feature.arti.profile.others.screen.ArtiProfileState
import com.mimeza.fromm.feature.arti.profile.others.screen.CreateLiveRoomFailure
import com.mimeza.fromm.feature.arti.profile.others.screen.CreateLiveRoomSuccess
import com.mimeza.fromm.feature.arti.profile.others.screen.CreateLiveRoomUnknownError
import com.mimeza.fromm.feature.arti.settings.viewmodel.ClearCacheDialog
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsState
import com.mimeza.fromm.feature.arti.settings.viewmodel.UpdateDialog
import com.mimeza.fromm.feature.inappweb.browser.BrowserState
import com.mimeza.fromm.feature.inappweb.browser.EmptyMedia
import com.mimeza.fromm.feature.inappweb.browser.PageStatus
import com.mimeza.fromm.feature.inappweb.browser.PostStatusIdle
import com.mimeza.fromm.feature.inappweb.browser.ShowAlertDialog
import com.mimeza.fromm.feature.inappweb.browser.ShowBlockDialog
import com.mimeza.fromm.feature.inappweb.browser.ShowConfirmDialog
import com.mimeza.fromm.feature.inappweb.browser.ShowErrorDialog
import com.mimeza.fromm.feature.inappweb.browser.ShowFinishDialog
import com.mimeza.fromm.feature.inappweb.browser.ShowLoginDialog
import com.mimeza.fromm.feature.inappweb.browser.ShowPostDialog
import com.mimeza.fromm.feature.inappweb.browser.ShowReportDialog
import com.mimeza.fromm.feature.inappweb.browser.ShowShareDialog
import com.mimeza.fromm.feature.live.screen.access.AccessErrorDialog
import com.mimeza.fromm.feature.live.screen.access.AccessState
import com.mimeza.fromm.feature.live.screen.access.NoAccessDialog

/** Stateless reducers of several screens; [reducerId] selects which one runs. */
class EditNickReducer(val reducerId: Int) : MviReducer {
  /**
   * The input state is never mutated: copy builds a new instance, so the result depends only on
   * state and reducerId.
   */
  override fun reduce(state: MviViewState): MviViewState {
    // Ids 0 to 28 have explicit branches; any other value, negative or large, falls to else and is
    // cast as an access screen state.
    return when (reducerId) {
      0 -> {
        (state as EditNickState).copy(dialog = UnknownErrorDialog)
      }

      1 -> {
        (state as EditStatusState).copy(dialog = HideStatusDialog)
      }

      2 -> {
        (state as EditStatusState).copy(dialog = UnknownError)
      }

      // Ids 3 and 5 switch the profile dialog between InputDialog and NoDialog, while 4 and 6 only
      // flip the spinner, so showing the spinner keeps whatever dialog is open.
      3 -> (state as MyProfileState).copy(dialog = InputDialog)
      4 -> (state as MyProfileState).copy(showLoadingSpinner = false)
      5 -> (state as MyProfileState).copy(dialog = NoDialog)
      6 -> (state as MyProfileState).copy(showLoadingSpinner = true)
      7 -> (state as ArtiProfileState).copy(dialog = CreateLiveRoomFailure)
      8 -> (state as ArtiProfileState).copy(dialog = CreateLiveRoomSuccess)
      9 -> {
        (state as ArtiProfileState).copy(dialog = CreateLiveRoomUnknownError)
      }
      10 -> (state as SettingsState).copy(dialog = ClearCacheDialog)
      11 -> (state as SettingsState).copy(dialog = UpdateDialog)
      // A nested copy replaces only post.media with EmptyMedia; every other field of post and of
      // the browser state is kept.
      12 -> (state as BrowserState).copy(post = (state as BrowserState).post.copy(media = EmptyMedia))
      13 -> (state as BrowserState).copy(dialog = ShowErrorDialog)
      14 -> (state as BrowserState).copy(postStatus = PostStatusIdle)
      // Ids 15, 16 and 17 set pageStatus to ERROR, LOADED and LOADING, leaving the dialog and
      // postStatus as they were.
      15 -> (state as BrowserState).copy(pageStatus = PageStatus.ERROR)
      16 -> (state as BrowserState).copy(pageStatus = PageStatus.LOADED)
      17 -> (state as BrowserState).copy(pageStatus = PageStatus.LOADING)
      18 -> (state as BrowserState).copy(dialog = ShowAlertDialog)
      19 -> (state as BrowserState).copy(dialog = ShowBlockDialog)
      20 -> (state as BrowserState).copy(dialog = ShowConfirmDialog)
      21 -> (state as BrowserState).copy(dialog = ShowLoginDialog)
      22 -> (state as BrowserState).copy(dialog = ShowPostDialog)
      23 -> (state as BrowserState).copy(dialog = ShowReportDialog)
      24 -> (state as BrowserState).copy(dialog = ShowShareDialog)
      // Resets postStatus to idle and opens the finish dialog in one copy, so observers see both
      // changes in a single new state.
      25 -> (state as BrowserState).copy(
        postStatus = PostStatusIdle,
        dialog = ShowFinishDialog
      )

      // Ids 26 and 27 change only guideType; the access dialog stays as it was.
      26 -> (state as AccessState).copy(guideType = AccessState.GuideType.Duplicated)
      27 -> (state as AccessState).copy(guideType = AccessState.GuideType.Banned)
      28 -> (state as AccessState).copy(dialog = AccessErrorDialog)
      else -> (state as AccessState).copy(dialog = NoAccessDialog)
    }
  }
}
