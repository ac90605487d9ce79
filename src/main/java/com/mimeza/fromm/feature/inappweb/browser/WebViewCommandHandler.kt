/*
 * Drives the page loaded in the held WebView from native code. Post commands become JavaScript
 * calls to post or membershipPost, chosen by the command's access level. The text passes through
 * WebViewHolder.joinLines, and media fields are appended as further quoted arguments. Other
 * commands call fixed page functions (nativeBack, refreshPost, getVideoDimension) or the WebView's
 * own reload and goBack. Only getVideoDimension reads a result, which goes through
 * ScoreComparisonCallback to VideoDimensionCallback.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.content.Context
import app.webview.ScoreComparisonCallback
import app.webview.WebViewHolder
import com.mimeza.fromm.domain.inappweb.model.channel.FeedType

class WebViewCommandHandler(
    private val webViewContainer: WebViewHolder,
    private val context: Context
) : suspend (PostCommand) -> Unit {
    override suspend fun invoke(command: PostCommand) {
        when {
            command is PostText -> {
                val text = command.text
                val accessLevel = command.accessLevel

                // For a text post, the pieces given are, in order, the javascript: prefix, the
                // function name, the opening "('", the joined text and the closing "')". The
                // callback is null because no result is read.
                webViewContainer.webView.evaluateJavascript(
                    androidx.compose.foundation.text.h_2.n(
                        "javascript:",
                        if (accessLevel.isMembership()) "membershipPost" else "post",
                        "('",
                        WebViewHolder.joinLines(text),
                        "')"
                    ),
                    null
                )
            }

            command is PostImage -> {
                val text = command.text
                val mediaUrl = command.mediaUrl
                val accessLevel = command.accessLevel

                // An image post adds "'image'" as a second quoted argument. mediaUrl and the
                // closing "')" are then appended to the builder that the helper returns, so the
                // URL does not go through joinLines.
                webViewContainer.webView.evaluateJavascript(
                    androidx.room.util.a_2.o(
                        "javascript:",
                        if (accessLevel.isMembership()) "membershipPost" else "post",
                        "('",
                        WebViewHolder.joinLines(text),
                        "', 'image', '"
                    ).append(mediaUrl).append("')").toString(),
                    null
                )
            }

            command is PostVideo -> {
                val text = command.text
                val mediaUrl = command.mediaUrl
                val thumbnailUrl = command.thumbnailUrl
                val accessLevel = command.accessLevel

                // A video post adds "'video'" and then appends mediaUrl, thumbnailUrl and
                // runningTime, separated by "', '". This gives four quoted arguments, and the page
                // function must accept them in this order.
                webViewContainer.webView.evaluateJavascript(
                    androidx.room.util.a_2.o(
                        "javascript:",
                        if (accessLevel.isMembership()) "membershipPost" else "post",
                        "('",
                        WebViewHolder.joinLines(text),
                        "', 'video', '"
                    ).apply {
                        append(mediaUrl)
                        append("', '")
                        append(thumbnailUrl)
                        append("', '")
                        append(command.runningTime)
                        append("')")
                    }.toString(),
                    null
                )
            }

            // Hands the back press to the page's nativeBack function instead of the WebView's own
            // history.
            command == NativeBackEvent -> {
                webViewContainer.webView.evaluateJavascript("javascript:nativeBack()", null)
            }

            command is RefreshPost -> {
                // Always refreshes the fan feed.
                val type = FeedType.FAN
                // The value from type.value() becomes the single quoted argument of refreshPost.
                webViewContainer.webView.evaluateJavascript(
                    "javascript:refreshPost('" + type.value() + "')",
                    null
                )
            }

            // This is the only branch that reads a script result. ScoreComparisonCallback wraps
            // the returned value and passes it on to VideoDimensionCallback, which may change the
            // activity's requested orientation.
            command is VideoDimensionEvent -> {
                webViewContainer.webView.evaluateJavascript(
                    "javascript:getVideoDimension()",
                    ScoreComparisonCallback(
                        VideoDimensionCallback(
                            context
                        )
                    )
                )
            }

            // Reload and goBack act on the WebView directly, not through page script. Commands
            // that match no branch are ignored.
            command == ReloadEvent -> webViewContainer.webView.reload()

            command == GoBackEvent -> webViewContainer.webView.goBack()
        }
    }
}
