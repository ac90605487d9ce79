/*
 * Fetches friends from the star repository and, when a user is cached, drops each entry whose id
 * equals that user's id before wrapping the list in a result.
 */
package com.mimeza.fromm.domain.arti.usecases.friends

import repositories.AgencyStarRepository
import repositories.UserRepository

class GetFriendsUseCase(
    private val agencyStarRepository: AgencyStarRepository,
    private val userRepository: UserRepository,
) {

    suspend operator fun invoke(): GetFriendsResult {
        // The friend fetch runs before the cache check, so it happens on every call.
        val agencyStars = agencyStarRepository.getFriends()
        return if (userRepository.hasCachedUser()) {
            // getUser is reached only after hasCachedUser returns true; with no cached user the
            // list passes through unfiltered.
            val user = userRepository.getUser()
            // Leave the signed-in user out of the friend list.
            GetFriendsResult(agencyStars.filter { it.id != user.id })
        } else {
            GetFriendsResult(agencyStars)
        }
    }
}
