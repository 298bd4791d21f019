/*
 * Shows a copy of one rating row, drawn in the primary colour, on a coloured strip with a top
 * stroke. It fades in only while overlappedColor is not transparent and an item is present, and
 * fades out otherwise.
 */
package ru.bradenix.trainer.feature_rating.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.drawTopStroke
import ru.bradenix.trainer.feature_rating.domain.RatingModel
import ru.bradenix.trainer.feature_rating.presentation.components.RatingItem

@Composable
internal fun RatingOverlapStroke(
    overlappedColor: Color,
    item: RatingModel?,
    component: RatingComponent
) {
    // Both conditions must hold. A transparent colour hides the strip even when an item is given.
    AnimatedVisibility(
        visible = overlappedColor != Color.Transparent && item != null,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The background is applied before navigationBarsPadding, so the colour reaches under the
        // navigation bar while the row sits above it.
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .background(color = overlappedColor)
                .drawTopStroke()
                .navigationBarsPadding()
        ) {
            // This check is needed because the content stays composed while the fade-out runs, and
            // item may already be null by then.
            if (item != null) {
                RatingItem(
                    color = Theme.colorScheme.primary,
                    item = item,
                    isForTeams = component.isForTeams,
                    modifier = Modifier
                )
            }
        }
    }
}
