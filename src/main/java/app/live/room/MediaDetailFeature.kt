package app.live.room

import androidx.compose.runtime.Composable

/** The full-screen media detail (zoom, download when allowed) that the profile screens open. */
interface MediaDetailFeature {
    @Composable
    fun MediaDetailScreen(mediaDetailParam: MediaItem, onClickBack: () -> Unit)

    @Composable
    fun showImage(image: Image, onDismissRequest: () -> Unit) = MediaDetailScreen(image, onDismissRequest)
}
