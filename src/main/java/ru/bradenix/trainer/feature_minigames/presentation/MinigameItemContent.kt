/*
 * Renders one tappable row of the minigame list, showing the game's image, its subject and name,
 * and a trailing arrow. The returned lambda is used as the item content of a lazy list. It
 * receives a position and looks the game up in the list it was given when created, so that list
 * must match the item count the caller declares. Tapping the row sends an OpenMinigame event for
 * that game to the component.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_minigames.presentation.components.Minigame

internal fun MinigameItemContent(
    items: List<Minigame>,
    component: MinigamesComponent
): @Composable LazyItemScope.(index: Int) -> Unit {
    // The index comes from the lazy list and must lie within items, because an index past the end
    // throws when the row is composed.
    return { index ->
        val minigame = items[index]
        // Clipping comes before background and clickable, so the fill and the press ripple both
        // keep the 16 dp rounded corners. Padding comes last, so the whole row, padding included,
        // responds to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Theme.colorScheme.background)
                .clickable(onClick = { component.onEvent(MinigamesEvent.OpenMinigame(minigame)) })
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image is decorative and has no content description. Crop fills the 52 dp square,
            // and the per-game background colour shows behind any transparent parts.
            Image(
                painter = painterResource(minigame.imageRes),
                contentDescription = null,
                modifier = Modifier
                    .size(52.dp)
                    .clip(Theme.shapes.medium)
                    .background(minigame.imageBackgroundColor),
                contentScale = ContentScale.Crop
            )

            Spacer(Modifier.width(12.dp))

            // Subject and name
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // Both texts are limited to one line with an ellipsis, so long subject names and
                // titles are cut rather than wrapped.
                Text(
                    text = minigame.subjectType.subjectNameRu,
                    style = Theme.typography.bodyMedium,
                    color = Theme.colorScheme.outlineVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    text = minigame.name,
                    style = Theme.typography.bodyLarge,
                    color = Theme.colorScheme.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            Spacer(Modifier.width(12.dp))

            // Arrow icon
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Theme.colorScheme.outlineVariant
            )

            Spacer(Modifier.width(8.dp))
        }
    }
}
