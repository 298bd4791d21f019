/*
 * Emits one Tab per rating type, in list order. Each tab is marked selected when it equals the
 * current state value. Its label comes from TabLabelContent, and a click sends a TabSelectAction
 * for that type.
 */
package ru.bradenix.trainer.feature_rating.presentation

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLargeTop
import ru.bradenix.trainer.feature_rating.domain.RatingType

@Composable
internal fun TabListContent(entries: List<RatingType>, ratingTypeState: State<RatingType>, component: RatingComponent) {
        // The order of entries sets each tab's position. Clipping to midLargeTop keeps the tab's
        // click ripple inside that shape.
        entries.forEach { tab ->
            Tab(
                selected = tab == ratingTypeState.value,
                onClick = TabSelectAction(component, tab),
                modifier = Modifier
                    .clip(Theme.shapes.midLargeTop),
                content = { TabLabelContent(tab, ratingTypeState) }
            )
        }
    }
