/*
 * Shows a drawable resource as a full-width image scaled to fill the width, and hands the current
 * UriHandler to an optional click callback so callers can open links. The press ripple appears
 * only when it is enabled and a callback exists.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import coil.compose.AsyncImage

@Composable
fun Banner(
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    enableIndication: Boolean = false,
    onClick: ((UriHandler) -> Unit)? = null,
) {
    // Read here in composition, because a composition local cannot be read inside the
    // non-composable click lambda.
    val linkHandler = LocalUriHandler.current
    AsyncImage(
        model = resId,
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = if (!enableIndication || onClick == null) {
                    // The image stays clickable either way; this only decides whether a ripple
                    // shows.
                    null
                } else {
                    LocalIndication.current
                },
            ) {
                // With no callback a tap does nothing.
                onClick?.invoke(linkHandler)
            },
        contentScale = ContentScale.FillWidth,
    )
}
