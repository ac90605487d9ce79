package repository

import auth.model.Profile
import auth.model.User

interface UserRepository {
    suspend fun getUser(): User
    suspend fun updateUserProfile(profile: Profile)

    /** Whether getUser answers from the cache without a request. */
    fun hasCachedUser(): Boolean
}
