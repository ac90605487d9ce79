package profile

import com.mimeza.fromm.star.R

/** The fixed profile images a fan's reply shows, picked by the fan's random number. */
object ProfileImages {
    val images: List<Int> = listOf(R.drawable.default_profile_image)
}
