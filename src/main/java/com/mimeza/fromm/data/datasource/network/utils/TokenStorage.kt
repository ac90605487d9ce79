/*
 * Keeps the current access token, its lifetime in milliseconds and the time it was set, so
 * isTokenExpired can compare elapsed time against the lifetime.
 */
package com.mimeza.fromm.data.datasource.network.utils

class TokenStorage {
    var accessToken: String = ""
        private set
    var expireIn: Long = 0
        private set
    var setupTime: Long = 0
        private set
    var userName: String = ""

    fun clear() {
        this.accessToken = ""
        this.expireIn = 0
        this.setupTime = 0
        this.userName = ""
    }

    val isTokenExpired: Boolean
        get() {
            // No token or no lifetime counts as not expired.
            if (this.accessToken.isEmpty() || this.expireIn == 0L) {
                return false
            }

            val now: Long = System.currentTimeMillis() - setupTime

            return now > expireIn
        }

    fun setToken(accessToken: String, expireIn: Long, userName: String) {
        this.accessToken = accessToken
        // Converts seconds to milliseconds: 3600 becomes 3600000, and the token expires once more
        // than that has passed since setupTime.
        this.expireIn = 1000 * expireIn
        this.setupTime = System.currentTimeMillis()
        this.userName = userName
    }
}

fun TokenStorage.getAccessToken(): String = accessToken

fun TokenStorage.isTokenExpired(): Boolean = isTokenExpired

val TokenStorage.expiresIn: Long get() = expireIn
