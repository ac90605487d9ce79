package image

import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.mimeza.fromm.star.R

/** How a profile picture loads: DEFAULT is round, with the default profile art while loading or missing. */
enum class ProfileImageOption(val placeholder: Int) {
    DEFAULT(R.drawable.default_profile_image),
}

fun ImageRequest.Builder.c(option: ProfileImageOption): ImageRequest.Builder =
    placeholder(option.placeholder).error(option.placeholder).fallback(option.placeholder)
        .transformations(CircleCropTransformation())
