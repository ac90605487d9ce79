/*
 * Supplies the body of the upload status dialog as a composable lambda and reads the progress from
 * the captured event each time it runs.
 */
package com.mimeza.fromm.feature.inappweb.browser

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * 업로드 상태 다이얼로그의 내용 — 설명과 업로드 진행률을 표시한다.
 */
class PostStatusDialogContent(
    private val description: String,
    private val postStatus: BrowserEventBase,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer1: Composer,
        changed: Int,
    ) {
        // The body is skipped only when the masked bits equal 2 and the composer allows skipping.
        // For example, 6 and 0xb gives 2, so it may skip, while 1 and 0xb gives 1, so it always
        // runs.
        if (changed and 0xb != 2 || !composer1.skipping) {
            if (isTraceInProgress()) {
                traceEventStart("com.mimeza.fromm.feature.inappweb.browser.InAppBrowserRoute.<anonymous> (InAppBrowserScreen.kt:301)")
            }
            // The cast throws ClassCastException unless postStatus is Uploading.
            PostStatusDialog(
                description = description,
                progress = (postStatus as BrowserEventBase.Uploading).progress,
                composer = composer1,
                changed = 0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer1.skipToGroupEnd()
        }
    }
}
