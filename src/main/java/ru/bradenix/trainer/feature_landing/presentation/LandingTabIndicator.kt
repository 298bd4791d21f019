/*
 * Builds the indicator lambda for a tab row: a secondary indicator under the selected tab, with
 * rounded top corners.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

internal fun LandingTabIndicator(
    selectedIndex: Int,
): @Composable (List<TabPosition>) -> Unit = { tabPositions ->
    if (selectedIndex < tabPositions.size) {
        // The size check draws nothing when selectedIndex points past the known tabs, such as
        // index 2 with two tab positions, instead of indexing out of range.
        TabRowDefaults.SecondaryIndicator(
            modifier = Modifier
                .tabIndicatorOffset(currentTabPosition = tabPositions[selectedIndex])
                .clip(shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
        )
    }
}
