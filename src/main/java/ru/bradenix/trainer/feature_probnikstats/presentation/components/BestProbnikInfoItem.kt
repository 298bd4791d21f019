/*
 * Renders a summary card for the best mock-exam score and the number of solved exams. The card can
 * be tapped only when `onClick` is non-null, and a trailing arrow appears only in that case. The
 * score is drawn as one annotated string: a large number followed by a smaller " / 100". The
 * solved count is coloured by whether the list is empty, and a plural resource picks the
 * grammatically correct word for the count.
 */
package ru.bradenix.trainer.feature_probnikstats.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import ru.bradenix.trainer.core_ui.R.drawable
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.feature_probnikstats.R
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStat

/**
 * `bestProbnikPoints` is shown exactly as given, with no clamping to the 0–100 range. From
 * `probnikStats`, only the size and whether it is empty are used, not the contents.
 */
@Composable
fun BestProbnikInfoItem(
    bestProbnikPoints: Int,
    probnikStats: List<ProbnikStat>,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    val theme = Theme
    // Modifier order matters here. `clip` comes before `background` and `clickable`, so both the
    // fill and the ripple follow the rounded shape. Padding is applied last, so it insets the
    // content while the whole padded area stays tappable.
    Column(
        modifier = modifier
            .clip(theme.shapes.midLarge)
            .background(theme.colorScheme.background)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // `weight(1f)` lets the title take all the remaining width, which pushes the optional
            // arrow to the end of the row.
            Text(
                text = stringResource(R.string.probnik_stats_best_probnik),
                modifier = Modifier.weight(1f),
                style = theme.typography.bodyLarge
            )

            // The arrow is only shown when the item is clickable
            if (onClick != null) {
                Spacer(modifier = Modifier.width(8.dp))
                // The AutoMirrored arrow flips in right-to-left layouts. It is decorative, since
                // the whole card is the tap target.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = theme.colorScheme.outlineVariant
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Иконка
            Icon(
                painter = painterResource(id = drawable.ic_study),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = theme.colorScheme.primary
            )

            Spacer(modifier = Modifier.width(6.dp))

            // Результат
            val pointsText = buildAnnotatedString {
                // Each `pushStyle` is paired with a `pop` so that one span's style does not leak
                // into the next. For example, 87 points renders as a headline-size "87" followed
                // by a body-size " / 100".
                pushStyle(theme.typography.headlineLarge.toSpanStyle())
                append("$bestProbnikPoints")
                pop()
                pushStyle(theme.typography.bodyLarge.toSpanStyle())
                append(" / 100")
                pop()
            }

            Text(
                text = pointsText
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Количество
        Row {
            // An empty list gives the incorrect colour (e.g. "0 …"). Any non-empty list gives the
            // correct colour. Only the count span uses this colour; the label stays
            // `outlineVariant`.
            val col =
                if (probnikStats.isEmpty()) theme.colorScheme.incorrect else theme.colorScheme.correct

            // "Решено" + X пробников
            val countText = buildAnnotatedString {
                pushStyle(
                    theme.typography.bodyMedium.toSpanStyle()
                        .copy(color = theme.colorScheme.outlineVariant)
                )
                append(stringResource(R.string.probnik_stats_solved))
                pop()
                pushStyle(
                    theme.typography.bodyMedium.toSpanStyle()
                        .copy(color = col)
                )
                // The size is passed twice, once to choose the plural form and once as the format
                // argument. So counts such as 1, 2 and 5 each get their matching word ending.
                append(
                    pluralStringResource(
                        R.plurals.probnik_stats_probniks,
                        probnikStats.size,
                        probnikStats.size
                    )
                )
                pop()
            }

            // `weight(1f)` lets the text take the free width so the badge image sits at the row's
            // end.
            Text(
                text = countText,
                modifier = Modifier.weight(1f),
                style = theme.typography.bodyMedium
            )

            // The badge is drawn for every card, fixed at 20 dp tall.
            Image(
                painter = painterResource(id = drawable.new_badge),
                contentDescription = null,
                modifier = Modifier.height(20.dp)
            )
        }
    }
}
