package messages

/** The messages the live exceptions carry. */
object LiveErrorMessages {
    const val authorizationFailed = "Authorization failed"
    const val unexpectedError = "Unexpected error"
}
