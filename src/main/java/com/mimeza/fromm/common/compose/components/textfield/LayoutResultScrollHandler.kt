/*
 * Keeps the line holding the selection end visible in a fixed-height scrolled box. For each text
 * layout it gets that line's pixel top and bottom, compares them with the window from scroll
 * offset to offset plus box height, and launches an animated scroll through the ScrollToLine.kt
 * helpers.
 */
package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.text.TextLayoutResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LayoutResultScrollHandler(
    private val selectionEndAt: Int,
    private val scrollState: ScrollState,
    private val boxHeight: Float,
    private val coroutineScope: CoroutineScope
) : (TextLayoutResult) -> Unit {
    
    override fun invoke(textLayoutResult: TextLayoutResult) {
        val lineIndex = textLayoutResult.getLineForOffset(selectionEndAt)
        val lineTop = textLayoutResult.getLineTop(lineIndex)
        val lineBottom = textLayoutResult.getLineBottom(lineIndex)
        
        val viewportTop = scrollState.value
        val viewportBottom = scrollState.value + boxHeight
        
        // Above is tested first, so a line taller than the box that overflows both edges gets
        // top-aligned.
        when {
            lineTop < viewportTop -> {
                // Line is above viewport - scroll up
                coroutineScope.launch {
                    scrollToLineTop(scrollState, lineTop)
                }
            }
            // Example: offset 100 and height 300 give window 100..400; a line spanning 380..420
            // scrolls to 120.
            lineBottom > viewportBottom -> {
                // Line is below viewport - scroll down
                coroutineScope.launch {
                    scrollToLineBottom(scrollState, lineBottom, boxHeight)
                }
            }
            // Line is visible - no scrolling needed
        }
    }
}
