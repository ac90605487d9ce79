package com.mimeza.fromm.core.base.common.viewmodel

import util.FontFileUtils
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.core.network.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import event.ErrorEvent
import retrofit2.HttpException

/**
 * 공통 UI 동작을 위한 기반 ViewModel
 */
abstract class CommonUiViewModel : ViewModel() {

    // UI에 이벤트를 발행
    protected val uiEvents = MutableSharedFlow<Any>()
    val uiEventsFlow = uiEvents.asSharedFlow()

    // 로딩 상태 관리
    protected val loading = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()

    // 에러 발행 (분리된 SharedFlow 사용)
    protected val errors = MutableSharedFlow<ErrorEvent>()
    val errorsFlow = errors.asSharedFlow()

    // 크래시리틱스
    protected val crashlytics = FirebaseCrashlytics.getInstance()

    /**
     * 네비게이션 이벤트
     * UI 레이어는 이 Flow를 관찰하여 화면 이동을 처리합니다.
     */
    protected val _navigationEvents = MutableSharedFlow<Any>()
    val navigationEvents = _navigationEvents.asSharedFlow()

    /**
     * API 에러 처리
     */
    internal suspend fun handleError(e: Throwable) {
        // Recorded before any filtering, so 401 responses and code 1010 still reach Crashlytics.
        crashlytics.recordException(e)
        // Error emissions run on the main dispatcher.
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            when (e) {
                is ApiException -> {
                    emitErrorCode(e.code)
                }

                is HttpException -> {
                    // A 401 emits no error event; it is only printed and recorded.
                    if (e.code() != 401) { // 401은 제외
                        emitErrorCode(9999)
                    }
                }

                else -> {
                    errors.emit(ErrorEvent(FontFileUtils.errorMessage(9999), false))
                }
            }
        }
    }

    /**
     * 특정 에러 코드에 대해 에러 이벤트를 발생시킵니다.
     */
    private suspend fun emitErrorCode(code: Long) {
        // Code 1010 never produces an event; the second ErrorEvent argument is true only for 100
        // and 300.
        if (code !in listOf(1010L)) {
            // toInt keeps the low 32 bits, so a code such as 4294967297 becomes 1.
            errors.emit(ErrorEvent(FontFileUtils.errorMessage(code.toInt()), code in listOf(100L, 300L)))
        }
    }

}
