/*
 * Adds a lazy-list item with two equal side-by-side cards showing the percentage of correct and
 * incorrect answers for the filtered stats. The correct figure comes from CorrectPercent, and the
 * incorrect one is its complement to 100, so both read the same State and stay consistent. Each
 * card stacks a label over an icon and the percentage, and a trailing spacer separates the pair
 * from the next item.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import kotlin.Pair
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_minigames.R as MinigameResources
import ru.bradenix.trainer.feature_minigames.domain.QuestionStat

fun LazyListScope.statsCorrectIncorrectItem(
    statsFilteredList: State<List<Pair<Question, QuestionStat>>>
) {
    item {
        // CorrectPercent is composable, so it must be called inside the item content, where it can
        // remember its derived state.
        val correctPercent =
            CorrectPercent(statsFilteredList)
        // An empty list shows 0 on both cards instead of 100 incorrect; with 2 of 3 correct, the
        // cards read 67% and 33%. A non-empty list whose counts are all zero gives 0% and 100%.
        val incorrectPercent = if (statsFilteredList.value.isEmpty()) 0 else 100 - correctPercent

        // Max intrinsic height makes the row as tall as the taller card, so fillMaxHeight gives
        // both cards the same height.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
        ) {
            // Clip comes before background so the fill takes the rounded medium shape, and padding
            // comes after so the 16 dp inset is inside the card; weight(1f) on both columns splits
            // the width evenly.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clip(Theme.shapes.medium)
                    .background(color = Theme.colorScheme.background)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(MinigameResources.string.minigames_solved_correct),
                    color = Theme.colorScheme.outlineVariant,
                    style = Theme.typography.bodyMedium
                )
                // Pushes the percentage row to the bottom so both cards line up
                Spacer(modifier = Modifier.weight(1f))
                // Keeps at least 12 dp between the label and the percentage row when the weighted
                // spacer has no room to grow.
                Spacer(Modifier.height(12.dp))
                Row(verticalAlignment = Alignment.Bottom) {
                    Icon(
                        imageVector = ImageVector.vectorResource(CoreUiResources.drawable.ic_tasks),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(vertical = 4.dp)
                            .size(20.dp),
                        tint = Theme.colorScheme.correct
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = correctPercent.toString() + "%",
                        color = Theme.colorScheme.onBackground,
                        style = Theme.typography.headlineLarge
                    )
                }
            }
            Spacer(Modifier.width(8.dp))
            // Mirrors the correct card, using the incorrect label, icon and tint.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clip(Theme.shapes.medium)
                    .background(color = Theme.colorScheme.background)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(MinigameResources.string.minigames_solved_incorrect),
                    color = Theme.colorScheme.outlineVariant,
                    style = Theme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.weight(1f))
                Spacer(Modifier.height(12.dp))
                Row(verticalAlignment = Alignment.Bottom) {
                    Icon(
                        imageVector = ImageVector.vectorResource(CoreUiResources.drawable.ic_tasks_incorrect),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(vertical = 4.dp)
                            .size(20.dp),
                        tint = Theme.colorScheme.incorrect
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = "$incorrectPercent%",
                        color = Theme.colorScheme.onBackground,
                        style = Theme.typography.headlineLarge
                    )
                }
            }
        }
        // Part of the same item, so the gap after the cards scrolls with them.
        Spacer(Modifier.height(16.dp))
    }
}
