/*
 * Renders one tappable card for a single mock-exam result. The header row shows the subject icon
 * and name, resolved from the item's slug, followed by a "solve" label with an arrow. Below a
 * translucent divider, the points are shown through a plural resource, then an optional "best" tag
 * and the date pushed to the right edge. The lookup from slug to subject is memoized per slug so
 * recompositions do not repeat it.
 */
package ru.bradenix.trainer.feature_probnikstats.presentation.components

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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.feature_probnikstats.R
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStat

@Composable
fun ProbnikStatItem(
    item: ProbnikStat,
    onClick: () -> Unit
) {
    // The vertical padding sits before `clip` and `background`, so it acts as spacing between
    // stacked cards outside the rounded shape. The 16 dp padding after `clickable` insets the
    // content inside the tappable area.
    Column(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth()
            .clip(Theme.shapes.midLarge)
            .background(Theme.colorScheme.background)
            .clickable(onClick = onClick)
            .padding(16.dp)
    ) {
        // The lookup goes through the slug's `name` string. It is remembered with `item.slug` as
        // the key, so it reruns only when the slug changes, not on every recomposition.
        val subType = remember(item.slug) { SubjectType.get(item.slug.name) }

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = subType.iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )

            Spacer(modifier = Modifier.width(12.dp))

            // Weighting the subject name lets it fill the free space and wrap if it is long. This
            // keeps the "solve" label and arrow at the end of the row.
            Text(
                text = subType.subjectNameRu,
                modifier = Modifier.weight(1f),
                style = Theme.typography.bodyLarge
            )

            Spacer(modifier = Modifier.width(16.dp))

            // "Решить"
            Text(
                text = stringResource(R.string.probnik_stats_solve),
                color = Theme.colorScheme.primary,
                style = Theme.typography.bodyMedium
            )

            Spacer(modifier = Modifier.width(6.dp))

            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Theme.colorScheme.primary
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The outline colour at 0.5 alpha gives a fainter divider than the full outline colour.
        HorizontalDivider(color = Theme.colorScheme.outline.copy(alpha = 0.5f))

        // Together with the next spacer, this leaves 24 dp between the divider and the points row,
        // compared with 16 dp above the divider.
        Spacer(Modifier.height(16.dp))

        Spacer(Modifier.height(8.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Текст вида: "X баллов"
            // Используем plurals для корректных окончаний
            Text(
                text = pluralStringResource(
                    R.plurals.probnik_stats_probnik_points,
                    item.points,
                    item.points
                ),
                style = Theme.typography.bodyLarge
            )

            // The "best" tag appears only for items flagged `isBest`. Its background is applied
            // before its padding, so the colour fills the padded pill.
            if (item.isBest) {
                Spacer(Modifier.width(8.dp))

                // Passing `Color.Unspecified` means the text colour is taken from the style rather
                // than overridden here.
                Text(
                    text = stringResource(R.string.probnik_stats_best),
                    modifier = Modifier
                        .background(Theme.colorScheme.correct, Theme.shapes.small)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    fontWeight = FontWeight.Bold,
                    color = Color.Unspecified,
                    style = Theme.typography.bodyMedium
                )
            }

            // The flexible spacer absorbs the leftover width, so the date stays at the right edge
            // whether or not the tag is shown. The fixed 8 dp spacer keeps a minimum gap when the
            // row is tight. The date string is displayed as-is, with no formatting here.
            Spacer(modifier = Modifier.weight(1f))

            Spacer(modifier = Modifier.width(8.dp))

            // Дата
            Text(
                text = item.date,
                color = Theme.colorScheme.outlineVariant,
                style = Theme.typography.bodyMedium
            )
        }
    }
}
