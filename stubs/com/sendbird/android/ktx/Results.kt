// Stand-in for Sendbird Chat's ktx module (not served): the base types of the first commit's ResultSuccess,
// ResultFailure and AuthResultFailure, and the callback the channel extension handlers report to.
package com.sendbird.android.ktx

/** What a callback turned into a coroutine result delivers: a ResultSuccess or a ResultFailure. */
interface HandlerResult<out T>

/** A plain call's outcome (ResultSuccess, ResultFailure). */
abstract class Result : HandlerResult<Nothing>

/** A connect's outcome (AuthResultFailure). */
abstract class AuthResult

interface ResultCallback {
    fun onResult(result: HandlerResult<*>)
}
