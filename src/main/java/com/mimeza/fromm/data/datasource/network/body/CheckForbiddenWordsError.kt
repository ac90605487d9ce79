/*
 * Turns a forbidden-words error into either the offending words or a catch-all holding the raw
 * type.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class CheckForbiddenWordsError{
  companion object {
    fun convert(type: String?, errorData: Map<String, Any>?): CheckForbiddenWordsError {
      // A missing or non-list words entry gives an empty list. The cast does not check the element
      // types.
      return when(type) {
        "FORBIDDEN_CONTENT" -> ForbiddenContent((errorData?.get("words") as? List<String>) ?: emptyList())
        else -> UnExpectedError(type ?: "Unknown Error")
      }
    }
  }

  data class ForbiddenContent(val words: List<String>): CheckForbiddenWordsError()
  data class UnExpectedError(val message: String): CheckForbiddenWordsError()
}
