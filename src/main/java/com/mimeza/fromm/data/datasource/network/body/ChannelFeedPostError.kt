/*
 * Turns a server error type and its extra data into one of three post-creation errors, falling
 * back to UnExceptedError for unknown types.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ChannelFeedPostError {
    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): ChannelFeedPostError {
            // For "FORBIDDEN_WORD" with errorData {"forbiddenWords":["a"]} this gives
            // ForbiddenContent(["a"]); a missing or non-list value gives an empty list, and list
            // elements are not checked to be strings. A null type gives UnExceptedError("Unknown
            // Error").
            return when(type) {
                "TOO_MANY_CREATE_POST" -> TooManyCreatePost
                "FORBIDDEN_WORD" -> @Suppress("UNCHECKED_CAST") ForbiddenContent(
                    words = errorData?.get("forbiddenWords") as? List<String> ?: emptyList()
                )
                else -> UnExceptedError(type ?: "Unknown Error")
            }
        }
    }

    data object TooManyCreatePost : ChannelFeedPostError()
    data class ForbiddenContent(val words: List<String>) : ChannelFeedPostError()
    data class UnExceptedError(val message: String) : ChannelFeedPostError()
}
