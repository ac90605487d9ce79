package com.mimeza.fromm.feature.inappweb.browser

/**
 * 아무 동작도 하지 않는 빈 액션.
 */
object EmptyActionCallback : () -> Unit {
    /**
     * One shared instance serves wherever a no-op () -> Unit is required.
     */
    override fun invoke() {
        // 의도적으로 비어 있음
    }
}
