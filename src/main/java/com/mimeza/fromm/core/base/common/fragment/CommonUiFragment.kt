package com.mimeza.fromm.core.base.common.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Date

/**
 * 공통UI 동작 관련
 */
abstract class CommonUiFragment<VB : ViewBinding, VM : CommonUiViewModel> :
    ViewBindingFragment<VB>() {

    abstract fun getViewModel(): VM
    protected var startTime = Date() // 뷰 시작 타임

    override fun commonUiObserve() {
        // ViewModel의 UI 이벤트 이벤트 수신 (로딩, 에러, 네비게이션)
        getViewModel().let {
            val minActiveState = Lifecycle.State.STARTED
            // Collection pauses below STARTED and resumes on return. Events emitted meanwhile on
            // the non-replaying shared flows have no collector and are lost.
            it.uiEventsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState)
                .onEach(UiEventsObserver(this@CommonUiFragment))
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // As a StateFlow, loading redelivers its latest value when collection resumes.
            it.loadingFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState)
                .onEach(LoadingObserver(this@CommonUiFragment))
                .launchIn(viewLifecycleOwner.lifecycleScope)

            it.errorsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState)
                .onEach(ErrorsObserver(this@CommonUiFragment))
                .launchIn(viewLifecycleOwner.lifecycleScope)

            it.navigationEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState)
                .onEach(NavigationObserver(this@CommonUiFragment))
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    // 화면 시작 시점
    override fun onStart() {
        super.onStart()
        // Reset on every start, so it measures from the latest return to the foreground, not from
        // creation.
        startTime = Date()
    }
}
