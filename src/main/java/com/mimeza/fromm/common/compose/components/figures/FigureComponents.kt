package com.mimeza.fromm.common.compose.components.figures

import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.compose.AsyncImagePainter

/**
 * ### DefaultIcon
 *
 * 기본 이미지 뷰
 *
 * @param drawableResId Int
 * @param modifier Modifier
 * @param description String
 */
@Composable
fun DefaultIcon(
    drawableResId: Int,
    modifier: Modifier = Modifier,
    description: String = "",
) {
    Image(
        modifier = modifier,
        painter = painterResource(id = drawableResId),
        contentDescription = description,
        contentScale = ContentScale.Fit
    )
}

/**
 * This overload draws through Icon, so the drawable is recoloured with tint, unlike the Image
 * overload above.
 */
@Composable
fun DefaultIcon(
    tint: Color,
    drawableResId: Int,
    modifier: Modifier = Modifier,
    contentDescription: String = "",
) {
    Icon(
        modifier = modifier,
        painter = painterResource( id = drawableResId),
        contentDescription = contentDescription,
        tint = tint
    )
}

/**
 * ### DefaultImage 기본 이미지 뷰
 *
 * 네트워크의 URL(String) 정보를 전달 받거나, 내부의 Asset 이미지(Int: resource ID) 정보를 표시할 때 사용
 *
 * @param data Any
 * @param modifier Modifier
 * @param errorResource Int?
 * @param placeHolderResource Int?
 * @param contentDescription String
 * @param contentScale ContentScale
 * @param cookie String
 * @param onState ((AsyncImagePainter.State) -> Unit)? = null
 */
@Composable
fun DefaultImage(
    data: Any,
    modifier: Modifier = Modifier,
    errorResource: Int? = null,
    placeHolderResource: Int? = null,
    contentDescription: String = "",
    contentScale: ContentScale = ContentScale.Fit,
    cookie: String = "",
    onState: ((AsyncImagePainter.State) -> Unit)? = null
) {
    val context = LocalContext.current
    // data may be a URL string or a drawable resource ID.
    AsyncImage(
        modifier = modifier,
        model = ImageRequest
            .Builder(context = context)
            .data(data)
            .addHeader("Cookie", cookie)
            .crossfade(100)
            .apply {
                // Placeholder and error drawables are set only when an ID is given; null leaves
                // them unset on the request.
                placeHolderResource?.let {
                    placeholder(it)
                }
                errorResource?.let {
                    error(it)
                }
            }.build(),
        contentDescription = contentDescription,
        contentScale = contentScale,
        onState = onState
    )
}
