/*
 * Draws a card summarising one past training session from a LastTrainModel. From top to bottom it
 * shows an optional subject header with icon and name, then a row with an optional type label and
 * the pluralised task count. Below a divider come three coloured badges for the correct,
 * semicorrect and incorrect counts, with the creation date aligned to the right. The only per-item
 * work it caches is the subject lookup and the date formatting, each keyed on the item field it
 * reads.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.painterResource

import ru.bradenix.trainer.coredomain.date.DateFormat
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.coreui.model.toSubjectType
import ru.bradenix.trainer.feature_stats.R
import ru.bradenix.trainer.feature_stats.domain.LastTrainModel

@Composable
fun LastTrainItem(
    item: LastTrainModel,
    modifier: Modifier
) {
    // Keyed on slug, so the lookup runs again only when slug changes. The value is null when slug
    // is null or when toSubjectType returns null, and a null value hides the whole header.
    val subjectInternal by remember(item.slug) {
        derivedStateOf { item.slug?.toSubjectType() }
    }
    Column(
        modifier = modifier
            .clip(Theme.shapes.midLarge)
            .background(Theme.colorScheme.background)
            .padding(16.dp)

    ) {
        // The 16dp spacer sits inside this let, so no empty gap is left above the task row when
        // there is no subject.
        subjectInternal?.let {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = it.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives the name all the width left after the 24dp icon and the 12dp
                // gap.
                Text(
                    text = it.subjectNameRu,
                    modifier = Modifier.weight(1f),
                    style = Theme.typography.titleMedium
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
        Row(
            verticalAlignment = Alignment.CenterVertically) {
            // When type is null, the label and its bullet are both skipped and the row starts
            // directly with the task count.
            item.type?.let {
                Text(
                    text = it,
                    fontWeight = FontWeight.Medium,
                    style = Theme.typography.titleMedium
                )
                Spacer(modifier = Modifier.width(12.dp))
                // A 4dp circle filled with outlineVariant serves as a bullet between the type and
                // the count, with a 12dp gap on each side.
                Spacer(modifier = Modifier
                    .size(4.dp)
                    .clip(CircleShape)
                    .background(Theme.colorScheme.outlineVariant))
                Spacer(modifier = Modifier.width(12.dp))
            }
            // total is passed twice, once as count to choose the locale's plural form and once as
            // the format argument placed into that form.
            Text(
                text = pluralStringResource(
                    id = R.plurals.stats_tasks,
                    count = item.total,
                    item.total
                ),
                fontWeight = FontWeight.Medium,
                style = Theme.typography.titleMedium
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Divider(color = Theme.colorScheme.outline.copy(alpha = 0.5f))
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically) {
            // Each badge draws its number in the result colour over a 16%-alpha fill of the same
            // colour, with 8dp rounded corners.
            Text(
                text = item.correctCount.toString(),
                color = Theme.colorScheme.correct,
                fontWeight = FontWeight.Medium,
                style = Theme.typography.bodySmall,
                modifier = Modifier
                    .background(
                        Theme.colorScheme.correct.copy(alpha = 0.16f),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = item.semicorrectCount.toString(),
                color = Theme.colorScheme.semicorrect,
                fontWeight = FontWeight.Medium,
                style = Theme.typography.bodySmall,
                modifier = Modifier
                    .background(
                        Theme.colorScheme.semicorrect.copy(alpha = 0.16f),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = item.incorrectCount.toString(),
                color = Theme.colorScheme.incorrect,
                fontWeight = FontWeight.Medium,
                style = Theme.typography.bodySmall,
                modifier = Modifier
                    .background(
                        Theme.colorScheme.incorrect.copy(alpha = 0.16f),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            )
            // weight(1f) lets the date take all the width left after the three badges, and
            // TextAlign.End pushes it to the right edge.
            Text(
                text = remember(item.created) {
                    DateFormat.convertDateString(item.created, "dd.MM.yy в HH:mm")
                },
                color = Theme.colorScheme.outlineVariant,
                style = Theme.typography.bodySmall,
                textAlign = TextAlign.End,
                modifier = Modifier
                    .weight(1f)
            )
        }
    }
}
