/*
 * Wraps a TokenStorage in a class that exposes it as a public value.
 */
package com.mimeza.fromm.data.repositories.inappweb

import com.mimeza.fromm.data.datasource.network.utils.TokenStorage

class TokenStorageHolder(val tokenStorage: TokenStorage)
