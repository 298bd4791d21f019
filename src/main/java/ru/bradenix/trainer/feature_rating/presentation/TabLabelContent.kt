/*
 * Draws one tab's single-line label. Its color is animated between a highlighted and a muted
 * value, depending on whether this tab equals the currently selected rating type.
 */
package ru.bradenix.trainer.feature_rating.presentation

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_rating.domain.RatingType

@Composable
internal fun ColumnScope.TabLabelContent(tab: RatingType, ratingTypeState: State<RatingType>) {
        val title = stringResource(tab.titleId)
        // Reading ratingTypeState.value here subscribes this label to selection changes. The
        // `when` subject compares tab to the current value by equality, so a match gives
        // onBackground. animateColorAsState then fades between the two colors instead of switching
        // at once.
        val color by animateColorAsState(
            targetValue = when (tab) {
                ratingTypeState.value -> Theme.colorScheme.onBackground
                else -> Theme.colorScheme.outlineVariant
            }
        )
        // maxLines = 1 keeps every tab label one line tall, so the labels cannot wrap and throw
        // the row out of line.
        Text(
            text = title,
            modifier = Modifier.padding(16.dp),
            color = color,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            style = Theme.typography.bodyMedium,
        )
    }
