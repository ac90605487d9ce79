package com.mimeza.fromm.feature.inappweb.browser

/**
 * 입력된 글 내용과 범위를 [PostContentChanged] 액션으로 뷰모델에 전달한다.
 */
class TextChangedCallback(
    private val viewModel: InAppBrowserViewModel,
) : (String, Int, Int) -> Unit {
    override fun invoke(
        text: String,
        start: Int,
        end: Int,
    ) {
        // Start and end pass through unchanged; no range check happens here.
        viewModel.handleAction(PostContentChanged(text, start, end))
    }
}
