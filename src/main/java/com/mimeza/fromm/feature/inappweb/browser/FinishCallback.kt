package com.mimeza.fromm.feature.inappweb.browser

/**
 * 전달받은 종료 콜백을 그대로 호출한다.
 */
class FinishCallback(
    private val finish: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Each invoke calls finish again; nothing here limits it to a single call.
        finish()
    }
}
