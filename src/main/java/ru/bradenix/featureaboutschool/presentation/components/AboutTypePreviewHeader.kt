/*
 * Stacks two full-width images for the type, first the first-frame image and then the header
 * image. Each is scaled to fill the width, so its height follows its aspect ratio.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

@Composable
internal fun AboutTypePreviewHeader(type: AboutType) {
    AsyncImage(
        type.firstFrameHeaderRes,
        null,
        Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )

    AsyncImage(
        type.headerRes,
        null,
        Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}
