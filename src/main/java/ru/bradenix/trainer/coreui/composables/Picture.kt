/*
 * Loads an image with Coil's SubcomposeAsyncImage, clipped to the given shape, and shows the same
 * loading content both while loading and after a failed load.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

/**
 * Картинка через Coil: model (или готовый imageRequest) — url, uri, ресурс или файл. Пока она
 * грузится или не загрузилась, виден loading (по умолчанию — плашка цвета surfaceVariant).
 */
@Composable
fun Picture(
    model: Any?,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    colorFilter: ColorFilter? = null,
    loading: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize().background(Theme.colorScheme.surfaceVariant))
    },
) {
    // Clipping the modifier applies the shape to the placeholder as well as the image. A failed
    // load keeps showing the loading content, so it looks the same as one still in progress.
    SubcomposeAsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier.clip(shape),
        contentScale = contentScale,
        colorFilter = colorFilter,
        loading = { loading() },
        error = { loading() },
    )
}

/**
 * Passes a prepared ImageRequest as the model, leaving the description, colour filter and loading
 * content at their defaults.
 */
@Composable
fun Picture(
    imageRequest: ImageRequest,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    contentScale: ContentScale = ContentScale.Crop,
) = Picture(model = imageRequest, modifier = modifier, shape = shape, contentScale = contentScale)
