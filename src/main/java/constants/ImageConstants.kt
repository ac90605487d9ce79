package constants

/** Values the image views share. */
object ImageConstants {
    /** The content description of profile and background images. */
    const val DESCRIPTION = "image"
}
