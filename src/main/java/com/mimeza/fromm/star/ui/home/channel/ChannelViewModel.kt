/*
 * Works out which channel page ChannelFragment should load and publishes it through a read-only
 * StateFlow. getChannels calls the channels use case in viewModelScope. It emits the
 * language-specific channel page when channels come back, or the host's welcome page otherwise.
 * The host comes from the system property when it is set, or else from the active build flavor's
 * ordinal. tokenStorage is public so the fragment can read the access token for its cookies.
 */
package com.mimeza.fromm.star.ui.home.channel

import androidx.lifecycle.viewModelScope
import app.buildenv.ActiveBuildFlavor
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.domain.arti.usecases.channel.GetChannelsUseCase
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChannelViewModel(
    val tokenStorage: TokenStorage,
    private val channelUseCase: GetChannelsUseCase,
) : CommonUiViewModel() {

  /**
   * Starts empty, so collectors see a blank URL first; StateFlow ignores an emission equal to the
   * current value, so resolving the same URL twice does not notify collectors again.
   */
  private val urlState = MutableStateFlow("")
  // The fromm.channel.url setting stands for the flavor's channel host below when it is set.
  private val channelWebUrl: String? = System.getProperty("fromm.channel.url")
  val url = urlState.asStateFlow()

  // Without channels, or on any failure, the welcome page is shown instead of the localized channel page.
  fun getChannels() {
    viewModelScope.launch {
      try {
        val result = channelUseCase()
        if (result.channels.isEmpty()) {
          urlState.emit(
            channelWebUrl?.let { "$it/welcome" } ?: when (ActiveBuildFlavor.active.ordinal) {
              0 -> "https://channel-dev.service.example/welcome"
              1 -> "https://channel-qa.service.example/welcome"
              2 -> "https://channel-stage.service.example/welcome"
              3 -> "https://channel.service.example/welcome"
              else -> throw NoWhenBranchMatchedException()
            }
          )
          // Leaves only this coroutine, so the localized URL below is not emitted after the
          // welcome page.
          return@launch
        }
        val language = Locale.getDefault().language
        val baseUrl = channelWebUrl ?: when (ActiveBuildFlavor.active.ordinal) {
          0 -> "https://channel-dev.service.example"
          1 -> "https://channel-qa.service.example"
          2 -> "https://channel-stage.service.example"
          3 -> "https://channel.service.example"
          else -> throw NoWhenBranchMatchedException()
        }
        // Only ko and ja get their own path; any other language, such as fr, gets /en.
        val channelUrl = when (language) {
          "ko" -> baseUrl + "/ko"
          "ja" -> baseUrl + "/ja"
          else -> baseUrl + "/en"
        }
        urlState.emit(channelUrl)
      } catch (e: Throwable) {
        urlState.emit(
          channelWebUrl?.let { "$it/welcome" } ?: when (ActiveBuildFlavor.active.ordinal) {
            0 -> "https://channel-dev.service.example/welcome"
            1 -> "https://channel-qa.service.example/welcome"
            2 -> "https://channel-stage.service.example/welcome"
            3 -> "https://channel.service.example/welcome"
            else -> throw NoWhenBranchMatchedException()
          }
        )
      }
    }
  }
}
