/*
 * Maps a server error type string onto a closed set of auto-renewal failure cases, so callers can
 * branch on them with an exhaustive when.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class CheckAutoRenewalError {
  companion object {
    /**
     * Known types map to their singleton objects. Any other type becomes UnExceptedError carrying
     * that string, and a null type gives the message Unknown Error.
     */
    fun convert(type: String?, errorData: Map<String,Any>?): CheckAutoRenewalError {
      return when(type){
        "ALREADY_RENEWED" -> AlreadyRenewed
        "USER_NOT_FOUND" -> UserNotFound
        "STAR_NOT_FOUND" -> StarNotFound
        "NOT_A_BEST_FRIEND" -> NotABestFriend
        else -> UnExceptedError(type ?: "Unknown Error")
      }
    }
  }

  data object AlreadyRenewed: CheckAutoRenewalError()
  data object UserNotFound: CheckAutoRenewalError()
  data object StarNotFound: CheckAutoRenewalError()
  data object NotABestFriend: CheckAutoRenewalError()
  data class UnExceptedError(val message: String): CheckAutoRenewalError()
}
