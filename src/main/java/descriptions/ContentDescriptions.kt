package descriptions

/** The content descriptions that images are announced by. */
object ContentDescriptions {
    const val PROFILE_IMAGE = "profile image"
}
