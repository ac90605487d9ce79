/*
 * Shows a channel web page in a WebView, with its address supplied by ChannelViewModel. setupViews
 * configures the WebView, starts the view model's channel lookup and collects its url flow while
 * the view is at least STARTED. Each value goes to loadUrlWithParams, and the button reloads the
 * current value. Every non-blank load first clears all cookies, then sets session and client
 * cookies for that URL. Force dark is reapplied on view creation and on each configuration change,
 * so the page follows the activity's dark mode.
 */
package com.mimeza.fromm.star.ui.home.channel

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import binding.ChannelBinding
import app.util2.CommonUtils
import app.util2.CommonUtils.Companion.getBaseActivity
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.webview.InAppWebFeature

class ChannelFragment : BaseChannelFragment<ChannelBinding, ChannelViewModel>() {

  lateinit var inAppWebFeature: InAppWebFeature
  override val viewModel by viewModels<ChannelViewModel>()

  override fun createBinding(): ChannelBinding {
    return ChannelBinding.inflate(layoutInflater)
  }

  override fun setupObservers() {
  }

  @SuppressLint("SetJavaScriptEnabled")
  override fun setupViews() {
    binding.apply {
      webView.apply {
        settings.javaScriptEnabled = true
        webViewClient = ChannelWebViewClient(this@ChannelFragment)

        val bridge = WebBridge(this@ChannelFragment)
        // With JavaScript enabled, scripts in any page loaded here can call the bridge's exposed
        // methods under this name.
        addJavascriptInterface(bridge, "Fromm")

        settings.domStorageEnabled = true
      }

      button.setOnClickListener {
        loadUrlWithParams(webView, viewModel.url.value)
      }
    }

    CommonUtils.setProgressBarVisible(this, true)
    viewModel.getChannels()
    // Because url is a StateFlow, each restart of collection on returning to STARTED replays the
    // current value and reloads the page; the first value collected is the initial empty string.
    viewModel.url
      .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
      .onEach { url ->
        loadUrlWithParams(binding.webView, url)
      }
      .launchIn(viewLifecycleOwner.lifecycleScope)
  }

  class WebViewError(message: String) : Exception(message) {
    companion object {
      const val code = 0
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    applyForceDark()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    applyForceDark()
  }

  // Session and client details are handed to the channel page as cookies before it loads.
  fun loadUrlWithParams(webView: WebView, url: String) {
    val cookies = listOf(
      "accessToken" to viewModel.tokenStorage.accessToken,
      "language" to Locale.getDefault().language,
      "appVersion" to "arti-1.25.0",
      "platform" to "aos",
    )
    // The initial empty value takes this path and skips all cookie work.
    if (url.isBlank()) {
      webView.loadUrl(url)
      return
    }
    // removeAllCookies runs asynchronously and clears cookies for every site; setting the new ones
    // and loading inside its callback keeps the removal from wiping them before the request.
    CookieManager.getInstance().removeAllCookies {
      val cookieManager = CookieManager.getInstance()
      cookies.forEach { (name, value) ->
        cookieManager.setCookie(url, "$name=$value")
      }
      webView.loadUrl(url)
    }
  }

  fun applyForceDark() {
    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
      if (getBaseActivity()?.isDarkMode() == true) {
        WebSettingsCompat.setForceDark(binding.webView.settings, WebSettingsCompat.FORCE_DARK_ON)
      } else {
        WebSettingsCompat.setForceDark(binding.webView.settings, WebSettingsCompat.FORCE_DARK_OFF)
      }
    }
  }
}
