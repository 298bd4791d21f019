/*
 * Adds one lazy-list item shown when no stats are listed: a centered card with a muted no-content
 * icon and a message. The message depends on whether the given stats list is empty, telling the
 * user either that nothing has been played yet or that the search found nothing.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_minigames.R as MinigameResources
import ru.bradenix.trainer.feature_minigames.domain.QuestionStat

fun LazyListScope.emptyStatsItem(statsMapped: State<List<Pair<Question, QuestionStat>>>) {
    item {
        // The background is drawn with the medium shape before the padding, so the 24/56 dp inset
        // lies inside the rounded card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Theme.colorScheme.background, shape = Theme.shapes.medium)
                .padding(horizontal = 24.dp, vertical = 56.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is decorative, so contentDescription is null and accessibility services
            // skip it.
            Icon(
                painter = painterResource(CoreUiResources.drawable.ic_no_content),
                contentDescription = null,
                modifier = Modifier.size(56.dp),
                tint = Theme.colorScheme.outlineVariant
            )
            Spacer(Modifier.height(8.dp))
            // Reading statsMapped.value here makes the item recompose when the list changes; an
            // empty list picks the not-yet-played string, any other list the not-found-search
            // string.
            Text(
                if (statsMapped.value.isEmpty()) stringResource(MinigameResources.string.minigames_not_yet_played)
                else stringResource(MinigameResources.string.minigames_not_found_search),
                color = Theme.colorScheme.outlineVariant,
                style = Theme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )
        }
    }
}
