package com.google.firebase.auth.internal

import com.mimeza.fromm.data.repositories.inappweb.TokenStorageHolder
import com.mimeza.fromm.domain.inappweb.usecases.CookieResult
import java.util.Locale

/**
 * The in-app browser's cookie use case (the graph calls it by this name): the "name=value"
 * cookies a web page of the app reads, the session's access token among them.
 */
class h_2(private val inAppWebRepository: TokenStorageHolder) {
    operator fun invoke(): CookieResult = CookieResult(
        listOf(
            "accessToken=" + inAppWebRepository.tokenStorage.accessToken,
            "language=" + Locale.getDefault().language,
            "appVersion=arti-1.25.0",
            "platform=aos",
        )
    )
}
