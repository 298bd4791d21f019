/*
 * Holds three composable icon lambdas as fields of a single object, so each access returns the
 * same lambda instance instead of building a new one. The first draws a full-width broken-image
 * icon for an image load error, the second a right arrow, and the third a video icon inside an
 * animated visibility scope. Each one reads its tint from Theme.colorScheme when it is composed.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImageScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.BrokenImage
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import coil.compose.AsyncImagePainter
import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.Theme

internal object ComposableSingletons {

    /**
     * The AsyncImagePainter.State.Error argument is ignored, so this icon is drawn the same whatever value is passed.
     */
    val lambda1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = { _ ->
        Icon(
            imageVector = Icons.Filled.BrokenImage,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            tint = Theme.colorScheme.outlineVariant,
        )
    }

    /**
     * The arrow's tint follows onBackground, and because the icon is AutoMirrored it flips in
     * right-to-left layouts.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = Theme.colorScheme.onBackground,
        )
    }

    /**
     * End padding of 8dp separates the 24dp icon from whatever is placed after it.
     */
    val lambda3: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_video_filled),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp).size(24.dp),
            tint = Theme.colorScheme.primary,
        )
    }
}
