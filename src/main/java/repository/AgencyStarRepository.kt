package repository

import com.mimeza.fromm.domain.arti.models.AgencyStar

interface AgencyStarRepository {
    suspend fun getAgencyStar(id: String?): AgencyStar
    suspend fun getAgencyStars(): List<AgencyStar>

    /** An artist's friends are the artists of its agency. */
    suspend fun getFriends(): List<AgencyStar> = getAgencyStars()
}
