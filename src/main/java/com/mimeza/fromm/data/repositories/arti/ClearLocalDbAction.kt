/*
 * A suspend function object that, when invoked, clears the cache of the AuthRepositoryImpl it was
 * constructed with.
 */
package com.mimeza.fromm.data.repositories.arti

import kotlinx.coroutines.CoroutineScope

internal class ClearLocalDbAction(
    private val repository: AuthRepositoryImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (repository).cache.clear()
    }
}
