/*
 * Draws the selected-tab indicator as a thin, rounded bar in the primary color. It sits under the
 * tab at the given index.
 */
package ru.bradenix.trainer.feature_rating.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.Theme

@Composable
internal fun RatingIconContent(index: Int, tabPositions: List<TabPosition>) {
        // tabIndicatorOffset moves and sizes the box to match tabPositions[index], so index must
        // be a valid position in that list. The padding after it trims 16 dp from each side of the
        // tab width. clip(CircleShape) then rounds the ends of the 3 dp bar.
        Box(
            modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[index]) }
                .fillMaxWidth(1.0f)
                .padding(horizontal = 16.dp)
                .height(3.dp)
                .clip(CircleShape)
                .background(Theme.colorScheme.primary)
        )
    }
