/*
 * Converts agency star network models into domain AgencyStar values and turns each missing
 * optional string into an empty string. adminName and representativeProfileUrl pass through
 * unchanged.
 */
package mapping

import com.mimeza.fromm.data.datasource.network.model.AgencyStarDataModel
import com.mimeza.fromm.domain.arti.models.AgencyStar

/** The name is the one for the device language (nameOverseas). */
fun AgencyStarDataModel.toAgencyStar(): AgencyStar = AgencyStar(
    id = id,
    name = nameOverseas.value,
    adminName = adminName,
    nick = nick ?: "",
    profileUrl = profileUrl ?: "",
    profileUrlThumbnail = profileUrlThumbnail ?: "",
    backgroundUrl = backgroundUrl ?: "",
    defaultBackgroundUrl = defaultBackgroundUrl ?: "",
    representativeProfileUrl = representativeProfileUrl,
    storeUrl = storeUrl ?: "",
    statusMessage = statusMessage ?: "",
)

/**
 * Keeps the input order and size, with one AgencyStar per model.
 */
fun List<AgencyStarDataModel>.toAgencyStars(): List<AgencyStar> = map { it.toAgencyStar() }
