/*
 * Holds the friend list returned by GetFriendsUseCase; toString prints it under the label Result.
 */
package com.mimeza.fromm.domain.arti.usecases.friends

import agency.AgencyStar

data class GetFriendsResult(
    val friends: List<AgencyStar>,
) {
    override fun toString(): String = "Result(friends=$friends)"
}
