/*
 * Holds a user's profile, with the id and push token from User plus names, image URLs, status text
 * and optional overseas names, and a shared EMPTY instance for when no profile is present.
 */
package auth.model

data class Profile(
    override val id: String,
    val username: String,
    override val pushToken: String,

    val name: String,
    val adminName: String,
    val nick: String,

    val representativeProfileUrl: String,
    val profileUrl: String,
    val profileUrlThumbnail: String,

    val backgroundUrl:  String,
    val defaultBackgroundUrl: String,
    val statusMessage: String,
    val nameOverseas: Map<*, *>?
): User() {
    // Prefers the thumbnail, falling back to the full profile URL
    val displayUrl = profileUrlThumbnail.takeIf { it.isNotEmpty() } ?: profileUrl

    /**
     * displayUrl is declared in the class body, so equals, hashCode, copy and this toString all
     * leave it out, and it is computed again from the constructor values.
     */
    override fun toString(): String =
        "Arti(id=${id}, username=${username}, pushToken=${pushToken}, " +
            "name=${name}, adminName=${adminName}, " +
            "nick=${nick}, " +
            "representativeProfileUrl=${representativeProfileUrl}, " +
                "profileUrl=${profileUrl}, profileUrlThumbnail=${profileUrlThumbnail}, " +
            "backgroundUrl=${backgroundUrl}, defaultBackgroundUrl=${defaultBackgroundUrl}, " +
            "statusMessage=${statusMessage}, " +
            "nameOverseas=${nameOverseas})"

    companion object {
        /**
         * Every string is empty and nameOverseas is null, so EMPTY.displayUrl falls back to the
         * empty profileUrl and is empty too.
         */
        val EMPTY = Profile("", "", "",
            "", "", "",
            "", "", "",
            "", "", "", null)
    }
}
