/*
 * Effect telling the view to open the given url.
 */
package com.mimeza.fromm.feature.arti.auth.username

data class OpenWebEffect(
	val url: String
) : UsernameViewState() {
	override fun toString(): String = "OpenWeb(url=$url)"
}
