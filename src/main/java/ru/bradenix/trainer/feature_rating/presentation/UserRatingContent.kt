/*
 * Shows the current user's own rating row in a strip that uses the top app bar's current color.
 * When there is no user rating, the strip is left empty. The item is drawn in the primary color
 * and follows the component's team mode.
 */
package ru.bradenix.trainer.feature_rating.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.modifier.drawBottomStroke
import ru.bradenix.trainer.feature_rating.domain.RatingModel
import ru.bradenix.trainer.feature_rating.presentation.components.RatingItem

@Composable
internal fun AnimatedVisibilityScope.UserRatingContent(topAppBarColorState: State<Color>, userRating: RatingModel?, component: RatingComponent) {
        // Reading topAppBarColorState.value during composition means this strip recomposes
        // whenever that color changes, so it stays matched to the bar above it. The full-width box
        // and its bottom stroke are drawn even when userRating is null.
        Box(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .background(topAppBarColorState.value)
                .drawBottomStroke()
        ) {
            // RatingItem is emitted only for a non-null rating. isForTeams is read from the
            // component, so the row uses the same team or individual setting as the rest of the
            // screen.
            userRating?.let { rating ->
                RatingItem(
                    color = Theme.colorScheme.primary,
                    item = rating,
                    isForTeams = component.isForTeams,
                    modifier = Modifier
                )
            }
        }
    }
