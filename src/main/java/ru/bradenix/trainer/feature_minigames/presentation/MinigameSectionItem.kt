/*
 * Renders one of two layouts depending on whether the `minigames` collection is empty. Reading
 * `minigames.value` here means a change to that state redraws the item. Every tappable surface
 * sends the same `ClearInitialFilter` event to `component`, so both layouts lead to the same
 * action. The empty layout also names the subject, resolved from `initialFilter` through
 * `SubjectType`.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight

import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.feature_minigames.R

/**
 * Card that clears the initial subject filter; shows a "no games" placeholder
 * when the filtered list is empty, otherwise a compact hint row.
 */
@Composable
internal fun LazyItemScope.MinigameSectionItem(
    minigames: State<Collection<*>>,
    component: MinigamesComponent,
    initialFilter: Slug,
) {
    // An empty collection selects the large column layout; any element at all selects the
    // single-row hint.
    if (minigames.value.isEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(Theme.shapes.midLarge)
                .background(Theme.colorScheme.background, RectangleShape)
                .clickable {
                    component.onEvent(MinigamesEvent.ClearInitialFilter)
                }
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image is 40% of the column's inner width, and `FillWidth` derives its height
            // from its aspect ratio. For example, a 300dp inner width gives a 120dp-wide image.
            Image(
                painter = painterResource(R.drawable.minigame_icon_group),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(0.4f),
                contentScale = ContentScale.FillWidth,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The subject name comes from looking up `initialFilter.name` in `SubjectType` and
            // lowercasing its `subjectNameRuForText`. The result fills the placeholder of
            // `minigames_no_games`.
            Text(
                text = stringResource(
                    R.string.minigames_no_games,
                    SubjectType.get(initialFilter.name).subjectNameRuForText.lowercase()
                ),
                color = Theme.colorScheme.onBackground,
                style = Theme.typography.headlineMedium,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.minigames_all_hint_no_games),
                color = Theme.colorScheme.onBackground,
                style = Theme.typography.bodyLarge,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The button sends the same event as a tap on the whole card, so it repeats an action
            // that is already available rather than adding a new one.
            SecondaryButton(
                stringResource(R.string.minigames_play),
                {
                    component.onEvent(MinigamesEvent.ClearInitialFilter)
                },
                Modifier.fillMaxWidth()
            )
        }
    } else {
        // This row uses a fixed 16dp corner radius instead of the theme shape used by the empty
        // layout.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Theme.colorScheme.background, RectangleShape)
                .clickable {
                    component.onEvent(MinigamesEvent.ClearInitialFilter)
                }
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // `Crop` fills the 52dp square, cutting off whatever part of the image does not fit
            // its aspect ratio.
            Image(
                modifier = Modifier.size(52.dp),
                painter = painterResource(R.drawable.minigame_icon_group),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(12.dp))
            // The text gets the width left after the fixed parts: 52 + 12 + 12 + 16 + 8 = 100dp.
            // For example, a 340dp inner row width leaves 240dp for the text.
            Text(
                modifier = Modifier.weight(1F),
                text = stringResource(R.string.minigames_all_hint),
                color = Theme.colorScheme.onBackground,
                style = Theme.typography.bodyLarge,
            )
            Spacer(Modifier.width(12.dp))
            // The auto-mirrored arrow flips direction in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Theme.colorScheme.outlineVariant,
            )
            Spacer(Modifier.width(8.dp))
        }
    }
}
