/*
 * Extends the progress-bar activity by collecting a CommonUiViewModel's event flows once a
 * ViewGroup content view is set. Toasts and error popups are collected while the activity is at
 * least CREATED, and loading state and navigation while it is at least STARTED. Every collector
 * runs in lifecycleScope, so it ends when the activity is destroyed. commonUiViewModel and
 * starManager must be ready before setContentView, and mixpanelAnalytics must be assigned before
 * any tracking call. It also offers helpers for analytics, dark-mode checks, status bar icon
 * colour and direct toast or error popup display.
 */
package com.mimeza.fromm.core.base.common.activity

import app.lifecycle.MixpanelTracker
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.core.base.common.fragment.CommonUiFragment
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import com.mimeza.fromm.star.manager.GlobalPopupManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import androidx.lifecycle.LiveData
import event.ErrorEvent
import event.ToastEvent

/**
 * 토스트, 프로그레스 바, 인셋 처리와 뷰모델의 공통 UI 이벤트 관찰을 담당하는 액티비티
 */
abstract class CommonUiActivity : ProgressBarActivity() {
    // 스타매니저
    abstract val starManager: GlobalPopupManager

    /**
     * 공통 UI 이벤트(토스트, 에러, 로딩, 네비게이션)를 내보내는 뷰모델
     */
    abstract val commonUiViewModel: CommonUiViewModel

    /**
     * lateinit: trackEvent and trackPair throw UninitializedPropertyAccessException if they run
     * before this is assigned.
     */
    lateinit var mixpanelAnalytics: MixpanelTracker

    private fun showProgress(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space in the root.
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun isDarkMode(): Boolean {
        // Masking with UI_MODE_NIGHT_MASK compares only the night bits; the UI type bits in the
        // same field are ignored.
        return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
    fun trackEvent(properties: JSONObject?, eventName: String){
        mixpanelAnalytics.track(properties, eventName)
    }

    /**
     * The pair is (eventName, properties), so the order is swapped when it is passed to
     * trackEvent.
     */
    protected fun trackPair(pair: Pair<String, JSONObject?>) {
        trackEvent(pair.second, pair.first)
    }

    fun setLightStatusBar(isLight: Boolean) {
        // Sets or clears only the light-status-bar flag and leaves the other systemUiVisibility
        // bits as they were.
        if (isLight) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is NavHostFragment) {
                fragment.childFragmentManager?.fragments?.forEach { childFragment ->
                    if (childFragment is CommonUiFragment<*, *>) {}
                }
            }

            if (fragment is CommonUiFragment<*, *>) {}
        }
    }

    override fun setContentView(view: View?) {
        // ProgressBarActivity adds the toast, the progress bar and the inset listener.
        super.setContentView(view)
        // Observers are registered only for a ViewGroup root, the same case in which the parent
        // creates defaultToast and progressBar; for any other view the collectors would touch
        // uninitialized lateinit views.
        if (view !is ViewGroup) return

        /**
         * 뷰모델 UI 이벤트 관찰
         */
        commonUiViewModel.apply {
            /**
             * UI 이벤트 수신
             */
            uiEventsFlow.flowWithLifecycle(this@CommonUiActivity.lifecycle, Lifecycle.State.CREATED).onEach { commonUi ->
                when (commonUi) {
                    is ToastEvent -> {
                        // Toast events from the flow resolve their text against this activity and
                        // are always shown with the Error style.
                        commonUi.text.asString(this@CommonUiActivity).apply {
                            defaultToast.show(
                                type = ToastType.Error, message = this
                            )
                        }
                    }
                }
            }.launchIn(lifecycleScope)

            /**
             * 에러 수신
             */
            errorsFlow.flowWithLifecycle(this@CommonUiActivity.lifecycle, Lifecycle.State.CREATED)
                .onEach { handle ->
                    starManager.showErrorPopup(
                        parentActivity = this@CommonUiActivity,
                        title = handle.title,
                        error = handle.err
                    )
                }.launchIn(lifecycleScope)

            /**
             * 로딩 데이터 수신
             */
            loadingFlow
                .flowWithLifecycle(this@CommonUiActivity.lifecycle, Lifecycle.State.STARTED)
                .onEach { isLoading -> showProgress(isLoading) }
                .launchIn(lifecycleScope)

            /**
             * 네비게이션 이벤트 등록
             */
            navigationEvents.flowWithLifecycle(this@CommonUiActivity.lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    (it as? LiveData<*>)?.observe(this@CommonUiActivity) {
                        // Each emitted value that is a LiveData gets a further observer bound to
                        // this activity; a Complete event finishes the activity, and any other
                        // value is ignored.
                        when (it) {
                            is Event.Complete -> {
                                finish()
                            }
                            else -> {}
                        }
                    }
                }.launchIn(lifecycleScope)
        }
    }

    fun showToast(type: ToastType, message: String) {
        defaultToast.show(type, message)
    }

    open fun showToastEvent(event: ToastEvent) {
        // Unlike the flow path, this uses the Normal style and resolves the text with resolve
        // instead of asString.
        showToast(ToastType.Normal, event.text.resolve(this))
    }

    /**
     * Any event other than ErrorEvent is ignored, so no popup is shown for it.
     */
    open fun showErrorEvent(event: Any) {
        if (event is ErrorEvent) {
            starManager.showErrorPopup(this, event.title, event.err)
        }
    }

}
