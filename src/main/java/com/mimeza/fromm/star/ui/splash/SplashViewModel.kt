/*
 * Drives the splash screen's startup. Each incoming SplashAction is logged, then handled in its
 * own coroutine on viewModelScope, where it updates SplashState through applyReducer and emits
 * one-off navigation effects through emitEffect. The Init action hands the startup steps to Chain
 * in a fixed order: clear the local cache, apply the screen mode, check availability for the
 * current version, try auto-login, then finish auto-login. Problems show up as a dialog in state,
 * and the Retry, Restart and Resume actions hide that dialog before navigating on.
 */
package com.mimeza.fromm.star.ui.splash

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.Chain
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.domain.arti.models.common.ScreenMode
import com.mimeza.fromm.domain.arti.usecases.auth.DeviceIdIncorrectFailure
import com.mimeza.fromm.domain.arti.usecases.auth.Fail
import com.mimeza.fromm.domain.arti.usecases.auth.PerformAutoLoginSuccessUseCase
import com.mimeza.fromm.domain.arti.usecases.auth.PerformAutoLoginUseCase
import com.mimeza.fromm.domain.arti.usecases.auth.RefreshTokenNotFoundFailure
import com.mimeza.fromm.domain.arti.usecases.auth.Success
import com.mimeza.fromm.domain.arti.usecases.common.AccessDenied
import com.mimeza.fromm.domain.arti.usecases.common.ApplyScreenModeUseCase
import com.mimeza.fromm.domain.arti.usecases.common.Available
import com.mimeza.fromm.domain.arti.usecases.common.CheckAvailabilityUseCase
import com.mimeza.fromm.domain.arti.usecases.common.CurrentVersionParam
import com.mimeza.fromm.domain.arti.usecases.common.ServiceCheck
import com.mimeza.fromm.domain.arti.usecases.user.ClearLocalCacheUseCase
import kotlinx.coroutines.launch

/**
 * 앱 시작 로직을 담당하는 ViewModel 입니다.
 *
 * @property userUseCase ClearLocalCacheUseCase 의존성
 * @property authUseCase PerformAutoLoginSuccessUseCase 의존성
 * @property autoLoginUseCase PerformAutoLoginUseCase 의존성
 * @property availabilityUseCase CheckAvailabilityUseCase 의존성
 * @property screenModeUseCase ApplyScreenModeUseCase 의존성
 */
class SplashViewModel(
    private val userUseCase: ClearLocalCacheUseCase,
    private val authUseCase: PerformAutoLoginSuccessUseCase,
    private val autoLoginUseCase: PerformAutoLoginUseCase,
    private val availabilityUseCase: CheckAvailabilityUseCase,
    private val screenModeUseCase: ApplyScreenModeUseCase,
): BaseViewModel<SplashState, MviAction>(
    initialState = SplashState(dialog = SplashDialog.Hidden, screenMode = ScreenMode.SYSTEM)
) {

    /**
     * Routes base-class logging into handleAction, and the cast throws ClassCastException for any
     * action that is not a SplashAction.
     */
    override fun logAction(action: MviAction) {
        handleAction(action as SplashAction)
    }

    /**
     * Any Throwable that reaches here becomes the auto-login-failed dialog, whichever step raised
     * it.
     */
    override suspend fun handleInternalException(e: Throwable) {
        applyReducer { copy(dialog = SplashDialog.AutoLoginFailed) }
    }

    /**
     * 전달된 액션을 기록한 뒤 처리합니다.
     *
     * @param action SplashAction
     */
    fun handleAction(action: SplashAction) {
        // Calls the base implementation directly, because calling the overridden logAction here
        // would re-enter handleAction again and again.
        super.logAction(action)

        // Every action gets its own coroutine launched with exceptionHandler, so two actions sent
        // close together may run at the same time.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                SplashAction.Init -> performInit()
                SplashAction.Retry -> performRetry()
                SplashAction.Restart -> performRestart()
                SplashAction.AutoLogin -> performCompleteLoadData()
                SplashAction.Resume -> performResume()
            }
        }
    }

    // 초기화 시작 로직
    private suspend fun performInit() {
        // checkAvailability and performAutoLogin return false only after they have already shown a
        // dialog or emitted a navigation effect, so a false result means the outcome was handled
        // there.
        Chain()
            .performChaining { userUseCase() }
            .performChaining { applyScreenMode() }
            .performChaining { checkAvailability() }
            .ifSuccess { performAutoLogin() }
            .ifSuccess { performAutoLoginSuccess() }
    }

    // 재시도 로직
    private suspend fun performRetry() {
        // The dialog is cleared from state before the screen leaves for login, so it is not still
        // set if the user comes back.
        applyReducer { copy(dialog = SplashDialog.Hidden) }
        emitEffect(NavigateToLogin)
    }

    // 재시작 로직
    private suspend fun performRestart() {
        applyReducer { copy(dialog = SplashDialog.Hidden) }
        emitEffect(NavigateToAgreement)
    }

    // 데이터 로딩 완료 이후 처리 로직
    private suspend fun performCompleteLoadData() {
        emitEffect(LoadChat)
    }

    private suspend fun performResume() {
        // Resume follows the same pattern as Retry and Restart, hiding the dialog and then going
        // to the main screen.
        applyReducer { copy(dialog = SplashDialog.Hidden) }
        emitEffect(NavigateToMain)
    }

    // 화면 유형 설정 로직
    private suspend fun applyScreenMode() {
        // The value returned by the use case replaces the initial ScreenMode.SYSTEM in state.
        val screenMode = screenModeUseCase()
        applyReducer { copy(screenMode = screenMode) }
    }

    // 자동 로그인 시도 성공 후 처리 로직
    private suspend fun performAutoLoginSuccess() {
        authUseCase()
        // Navigation to home is emitted only after authUseCase returns, so if that call throws,
        // the effect is never sent.
        emitEffect(NavigateToHome)
    }

    // 현재 버전으로 서비스 이용 가능 여부를 확인하는 로직
    private suspend fun checkAvailability(): Boolean =
        when (val result = availabilityUseCase(param = CurrentVersionParam())) {
            is Available -> true

            is AccessDenied -> {
                applyReducer { copy(dialog = SplashDialog.AccessDeniedDialog) }
                false
            }

            is ServiceCheck -> {
                // The title and content from the ServiceCheck result are copied into the dialog
                // state for the screen to show.
                val dialog = SplashDialog.ServiceCheck(
                    title = result.serviceCheck.title,
                    content = result.serviceCheck.content
                )
                applyReducer { copy(dialog = dialog) }
                false
            }
        }

    // 자동 로그인 시도 로직
    private suspend fun performAutoLogin(): Boolean =
        when (val result = autoLoginUseCase()) {
            is Success -> {
                // The resource from the auth result is emitted with Authorized before the step
                // reports success.
                emitEffect(Authorized(result.auth.resource))
                true
            }

            is Fail -> {
                applyReducer { copy(dialog = SplashDialog.AutoLoginFailed) }
                false
            }

            is DeviceIdIncorrectFailure -> {
                // 기기 ID 불일치도 자동 로그인 실패로 처리한다.
                applyReducer { copy(dialog = SplashDialog.AutoLoginFailed) }
                false
            }

            is RefreshTokenNotFoundFailure -> {
                // 리프레시 토큰이 없으면 약관 동의 화면으로 이동한다.
                emitEffect(NavigateToAgreement)
                // Returns false even though navigation to the agreement screen was emitted, so the
                // result still counts as not logged in.
                false
            }
        }
}
