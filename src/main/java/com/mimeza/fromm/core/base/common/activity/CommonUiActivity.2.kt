/*
 * Provides a shared base activity that wires common UI into whatever root view a subclass passes
 * to setContentView. When that root is a ViewGroup other than a ScrollView, it adds a toast view
 * and a centered 80dp progress bar to the root and attaches an inset listener through a
 * ChatRoomState helper. It then collects the CommonUiViewModel flows: toast events show an error
 * toast, errors open a popup through starManager, loading values toggle the progress bar, and a
 * Complete navigation event finishes the activity. onDestroy removes the inset listener only if
 * that setup happened.
 */
package com.mimeza.fromm.core.base.common.activity

import app.lifecycle.MixpanelTracker
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.mimeza.fromm.common.ui.extension.dpFloatToPx
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.core.base.common.fragment.CommonUiFragment
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import com.mimeza.fromm.star.manager.GlobalPopupManager
import h.h_2
import insets.ChatRoomState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import app.ui.support.ToastView

/**
 * 토스트, 프로그레스 바, 인셋 처리와 뷰모델의 공통 UI 이벤트 관찰을 담당하는 액티비티
 */
abstract class CommonUiActivity : h_2() {
    // 스타매니저
    abstract val starManager: GlobalPopupManager

    /**
     * 공통 UI 이벤트(토스트, 에러, 로딩, 네비게이션)를 내보내는 뷰모델
     */
    abstract val commonUiViewModel: CommonUiViewModel
    /**
     * Assigned only in setContentView(View), and only for a non-ScrollView ViewGroup root; reading
     * it before then throws UninitializedPropertyAccessException.
     */
    lateinit var defaultToast: ToastView

    // ProgressBar
    lateinit var progressBar: ProgressBar

    // 인셋 처리
    lateinit var windowInsetHelper: ChatRoomState

    /**
     * Never assigned in this class, so it must be set from outside before trackEvent runs, or the
     * lateinit read throws.
     */
    lateinit var mixpanelAnalytics: MixpanelTracker

    // 인셋 변경을 수신하는 리스너
    private val insetsListener = WindowInsetsPadder(this, 1)

    /**
     * Masking with UI_MODE_NIGHT_MASK compares only the night bits, so a night-yes mode still
     * returns true whatever UI mode type bits are also set.
     */
    fun isDarkMode(): Boolean {
        return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
    /**
     * CommonUiTrackObserver unpacks its (name, properties) pair and calls this with the properties
     * first.
     */
    fun trackEvent(properties: JSONObject?, eventName: String){
        mixpanelAnalytics.track(properties, eventName)
    }
    /**
     * Sets or clears only the light-status-bar bit and keeps every other systemUiVisibility flag;
     * with false, and-ing with the inverted mask clears just that one bit.
     */
    fun setLightStatusBar(isLight: Boolean) {
        if (isLight) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
    /**
     * Declared final, so subclasses cannot override this callback.
     */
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

    /**
     * Only a ViewGroup root gets the injected views and observers; any other view is set as
     * content and nothing else runs, which leaves the lateinit fields unset.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)

        if (view !is ViewGroup) return
        // A ScrollView takes only one direct child, so the toast and progress bar could not be
        // added; note that super.setContentView has already applied the root when this throws.
        if (view is ScrollView) throw Exception("Root 가 ScrollView 일때는 지원하지 않습니다.")

        /**
         * 토스트 메세지
         */
        defaultToast = ToastView(this)
        // Added as a child of the root at full width and wrapped height, so where it appears
        // depends on the root's own layout rules.
        view.addView(
            defaultToast,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        /**
         * 프로그레스 바
         */
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleSmall).apply {
            // Starts hidden; only a true value from loadingFlow makes it visible.
            visibility = View.GONE
            setBackgroundResource(R.drawable.amp_progress_background)
            indeterminateTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this@CommonUiActivity, androidx.appcompat.R.color.material_deep_teal_500))
            // Params are picked by root type to place the 80dp square: all four constraints to the
            // parent for ConstraintLayout, CENTER gravity for LinearLayout and FrameLayout, size
            // only for any other ViewGroup, which gives no centering. In a LinearLayout, gravity
            // centers only across the orientation axis.
            layoutParams = when (view) {
                is ConstraintLayout -> {
                    ConstraintLayout.LayoutParams(
                        dpFloatToPx(80f, this@CommonUiActivity),
                        dpFloatToPx(80f, this@CommonUiActivity)
                    ).apply {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
                is LinearLayout -> {
                    LinearLayout.LayoutParams(
                        dpFloatToPx(80f, this@CommonUiActivity), dpFloatToPx(80f, this@CommonUiActivity)
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                }
                is FrameLayout -> {
                    FrameLayout.LayoutParams(
                        dpFloatToPx(80f, this@CommonUiActivity), dpFloatToPx(80f, this@CommonUiActivity)
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                }
                else -> {
                    ViewGroup.LayoutParams(
                        dpFloatToPx(80f, this@CommonUiActivity), dpFloatToPx(80f, this@CommonUiActivity)
                    )
                }
            }
            // 20dp of padding on every side leaves a 40dp spinner inside the 80dp box.
            val padding = dpFloatToPx(20f, context)
            setPadding(padding, padding, padding, padding)
        }
        // Added after the toast, so it is the last child and draws above earlier children in a
        // FrameLayout or ConstraintLayout root.
        view.addView(progressBar)


        /**
         * 인셋 리스너 등록
         */
        windowInsetHelper = ChatRoomState(window, view)
        // The listener's kind is set from the helper's insetFlags before it is registered, so it
        // is already configured when registration happens.
        windowInsetHelper.apply {
            insetsListener.setKind(insetFlags)
            addListener(insetsListener)
        }

        /**
         * 뷰모델 UI 이벤트 관찰
         */
        commonUiViewModel.apply {
            /**
             * UI 이벤트 수신
             */
            uiEventsFlow.flowWithLifecycle(this@CommonUiActivity.lifecycle, Lifecycle.State.CREATED).onEach { commonUi ->
                when (commonUi) {
                    is CommonUi.ToastEvent -> {
                        // Every toast event is shown with the Error type. UI events and errors are
                        // collected from CREATED onward, while loading and navigation use STARTED,
                        // so those two pause while the activity is stopped.
                        commonUi.destructiveError.asString(this@CommonUiActivity).apply {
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
                .onEach { isLoading -> progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE }
                .launchIn(lifecycleScope)

            /**
             * 네비게이션 이벤트 등록
             */
            navigationEvents.flowWithLifecycle(this@CommonUiActivity.lifecycle, Lifecycle.State.STARTED)
                .onEach {
                    // Each emitted item gets an observer registered with this activity as owner;
                    // only Event.Complete acts, by finishing the activity, and every other event
                    // is ignored.
                    it.observe(this@CommonUiActivity) {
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

    /**
     * The isInitialized check skips removal for activities whose content root never reached the
     * inset setup in setContentView.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (::windowInsetHelper.isInitialized) {
            windowInsetHelper.removeListener(insetsListener)
        }
    }

    /**
     * Throws if called before setContentView has created defaultToast.
     */
    fun showToast(type: ToastType?, message: String) {
        defaultToast.show(type, message)
    }

}
