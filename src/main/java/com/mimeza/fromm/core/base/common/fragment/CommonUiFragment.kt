/*
 * Connects a CommonUiViewModel to the screen: once the view exists it runs initViewModel,
 * initView, observeState and observeData in that order. observeState routes the view model's
 * event, loading, error and navigation flows to observers bound to this fragment. startTime is
 * reset on every start.
 */
package com.mimeza.fromm.core.base.common.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import event.ToastEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import java.util.Date

/**
 * 공통UI 동작 관련
 */
abstract class CommonUiFragment<VB : ViewBinding, VM : CommonUiViewModel> :
    ViewBindingFragment<VB>() {

    /**
     * Read in observeState, so it must be usable by the time onViewCreated reaches that step.
     */
    abstract val viewModel: VM
    protected var startTime = Date() // 뷰 시작 타임

    /**
     * Runs after ViewBindingFragment's hooks (setupObservers ... onViewReady), so view models that
     * those hooks create exist by then; initViewModel and initView come before the observation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
        observeState()
        observeData()
    }

    open fun initViewModel() = Unit

    open fun initView() = Unit

    open fun observeData() = Unit

    open fun observeState() {
        // ViewModel의 UI 이벤트 이벤트 수신 (로딩, 에러, 네비게이션)
        viewModel.let {
            // Flows are collected only while the view is at least STARTED. loadingFlow is a
            // StateFlow, so it re-delivers its latest value on restart, but the shared flows have
            // no replay, so events sent while stopped can be missed.
            val minActiveState = Lifecycle.State.STARTED
            // Launched in the view lifecycle scope, so collectors end when the view is destroyed
            // and a new view registers fresh ones.
            it.uiEventsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState)
                .onEach { event ->
                    when (event) {
                        is ToastEvent -> CommonUiToastObserver(this@CommonUiFragment).emit(event)
                        is Pair<*, *> -> @Suppress("UNCHECKED_CAST")
                            // Pairs are taken as tracking events, and the unchecked cast assumes a
                            // String first and a JSONObject second; events of any other type match
                            // no branch and are ignored.
                            CommonUiTrackObserver(this@CommonUiFragment).emit(event as Pair<String, JSONObject>)
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            it.loadingFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState)
                .onEach(CommonUiProgressObserver(this@CommonUiFragment)::emit)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            it.errorsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState)
                .onEach(CommonUiErrorObserver(this@CommonUiFragment)::emit)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            it.navigationEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState)
                .onEach(NavigationObserver(this@CommonUiFragment))
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    // 화면 시작 시점
    override fun onStart() {
        super.onStart()
        startTime = Date()
    }
}
