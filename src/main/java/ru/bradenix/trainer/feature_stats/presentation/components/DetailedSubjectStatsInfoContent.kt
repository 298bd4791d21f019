/*
 * Shows a fullscreen popup with one subject's statistics, broken down by task. The caller makes it
 * appear by passing a non-null DetailedSubjectStat and hides it by passing null; the content
 * animates in and out as that changes. At the top, three TaskCard summaries add up the correct,
 * semicorrect and incorrect counts over all details. Below them, each detail is drawn as a
 * DetailedSubjectStatItem card. A tap on a card is routed to onWantAuth or onWantTrain depending
 * on isDemo. The popup remembers the last non-null stat in shownStat, so the content can still be
 * drawn while the exit animation runs.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.t8rin.modalsheet.FullscreenPopup

import kotlin.math.roundToInt

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.feature_stats.R
import ru.bradenix.trainer.feature_stats.domain.DetailedSubjectStat
import ru.bradenix.trainer.feature_stats.domain.DetailedSubjectStatItem

/**
 * Card for one task's numbers: a header with a "solve" hint, a performance percentage with a bar,
 * and three colored counts. The whole card is tappable.
 */
@Composable
private fun DetailedSubjectStatItem(
    detail: DetailedSubjectStatItem,
    onClick: () -> Unit
) {
    // Modifier order matters here. The first padding sits outside the clip and clickable, so the
    // 4.dp gap between cards is neither rounded nor tappable. The last padding sits inside, so the
    // ripple also covers the 16.dp content inset.
    Column(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth()
            .clip(Theme.shapes.midLarge)
            .background(Theme.colorScheme.background)
            .clickable(onClick = onClick)
            .padding(16.dp)
    ) {
        // weight(1f) lets the KIM text take the free width and wrap, which keeps the "solve" label
        // and the arrow pinned to the right edge.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.stats_kim_value, detail.kimValue),
                modifier = Modifier.weight(1f),
                style = Theme.typography.bodyLarge
            )
            Spacer(Modifier.width(16.dp))
            Text(
                text = stringResource(R.string.stats_solve),
                color = Theme.colorScheme.primary,
                style = Theme.typography.bodyMedium
            )
            Spacer(Modifier.width(6.dp))
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Theme.colorScheme.primary
            )
        }
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(color = Theme.colorScheme.outline.copy(alpha = 0.5f))
        Spacer(Modifier.height(16.dp))

        // share of correct answers among completed tasks, in percent
        val percent by remember(detail) { derivedStateOf {
            // remember(detail) rebuilds the derived value whenever a different detail object is
            // passed in, so a reused list slot never shows a stale percentage.
            val completed = detail.completed
            // A completed count of zero or less divides by 1 instead of zero. For example,
            // correctCount 7 and completed 9 give 77.7…, which rounds to 78.
            val divider = if (completed <= 0) 1f else completed.toFloat()
            ((detail.correctCount / divider) * 100f).roundToInt()
        } }

        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.stats_preformance),
                modifier = Modifier.weight(1f),
                lineHeight = 20.sp,
                style = Theme.typography.bodyMedium
            )
            // Uses the rounded percent, so the text and the bar below always match.
            Text(
                text = "$percent%",
                fontWeight = FontWeight.Medium,
                style = Theme.typography.bodyMedium
            )
        }
        Spacer(Modifier.height(8.dp))
        // The rounded percent is mapped into the indicator's 0..1 range, so 78 becomes 0.78. An
        // empty drawStopIndicator draws no end dot on the track.
        LinearProgressIndicator(
            progress = { percent / 100f },
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp),
            color = Theme.colorScheme.primary,
            trackColor = Theme.colorScheme.primaryContainer,
            strokeCap = StrokeCap.Round,
            gapSize = (-4).dp,
            drawStopIndicator = {}
        )
        Spacer(Modifier.height(16.dp))
        // The solved count goes into the label. The three chips then show the correct, semicorrect
        // and incorrect counts, each on a 16% tint of its own color.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.stats_tasks_solved, detail.completed),
                modifier = Modifier.weight(1f),
                style = Theme.typography.bodyMedium
            )
            // background comes before padding, so the tinted rounded shape fills the padded area
            // around the number.
            Text(
                text = detail.correctCount.toString(),
                modifier = Modifier
                    .background(Theme.colorScheme.correct.copy(alpha = 0.16f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = Theme.colorScheme.correct,
                fontWeight = FontWeight.Medium,
                style = Theme.typography.bodyMedium
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = detail.semicorrectCount.toString(),
                modifier = Modifier
                    .background(Theme.colorScheme.semicorrect.copy(alpha = 0.16f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = Theme.colorScheme.semicorrect,
                fontWeight = FontWeight.Medium,
                style = Theme.typography.bodyMedium
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = detail.incorrectCount.toString(),
                modifier = Modifier
                    .background(Theme.colorScheme.incorrect.copy(alpha = 0.16f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = Theme.colorScheme.incorrect,
                fontWeight = FontWeight.Medium,
                style = Theme.typography.bodyMedium
            )
        }
    }
}

/**
 * Entry point for the per-subject stats popup. A null detailedSubjectStat hides the content. The
 * loading flag only adds a progress bar and keeps the current stat visible. isDemo decides whether
 * a card tap trains or asks for sign-in.
 */
@Composable
fun DetailedSubjectStatsInfoContent(
    detailedSubjectStat: DetailedSubjectStat?,
    isDetailedSubjectStatLoading: Boolean,
    onDismiss: () -> Unit,
    onWantAuth: () -> Unit,
    onWantTrain: (Int) -> Unit,
    isDemo: Boolean,
) {
    // Back closes the stats while they are shown; hidden, the popup leaves back to the screen.
    FullscreenPopup(onDismiss = onDismiss.takeIf { detailedSubjectStat != null }) {
        // The initial value only seeds the state once, and the assignment inside the animated
        // block keeps it current. It is declared outside AnimatedVisibility, so it outlives that
        // block's content when the exit animation ends.
        var shownStat by remember { mutableStateOf(detailedSubjectStat) }
        AnimatedVisibility(
            visible = detailedSubjectStat != null,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut() + slideOutVertically()
        ) {
            // keeps the last stat on screen while the exit animation runs
            if (detailedSubjectStat != null) shownStat = detailedSubjectStat
            // If the popup was first composed with a null stat and none has arrived yet, nothing
            // is drawn inside the animated area.
            shownStat?.let { stat ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Theme.colorScheme.background)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.stats_tasks_by_subject_list),
                            style = Theme.typography.titleMedium,
                            modifier = Modifier.weight(1f)
                        )
                        // Calls onDismiss directly. Unlike back handling, it is not disabled when
                        // the stat is null, although the content is only visible while a stat is
                        // shown.
                        IconButton(onClick = onDismiss) {
                            Icon(
                                imageVector = Icons.Rounded.Close,
                                contentDescription = null
                            )
                        }
                    }
                    // Shown between the header and the list while a reload is in progress. The
                    // previously loaded stat stays on screen.
                    if (isDetailedSubjectStatLoading) {
                        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                    }
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp)
                    ) {
                        // The summary row is the first lazy item, so it scrolls away with the
                        // list. IntrinsicSize.Min height, together with fillMaxHeight in TaskCard,
                        // gives all three cards the height of the tallest one.
                        item {
                            Row(
                                modifier = Modifier.height(IntrinsicSize.Min),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // sumOf adds the counts over every detail. An empty details list
                                // shows "0".
                                TaskCard(
                                    tint = Theme.colorScheme.correct,
                                    textRes = R.string.training_answer_correct,
                                    iconRes = R.drawable.ic_tick,
                                    countText = stat.details.sumOf { it.correctCount }.toString()
                                )
                                TaskCard(
                                    tint = Theme.colorScheme.semicorrect,
                                    textRes = R.string.training_answer_semic,
                                    iconRes = R.drawable.ic_not_full_correct,
                                    countText = stat.details.sumOf { it.semicorrectCount }.toString()
                                )
                                TaskCard(
                                    tint = Theme.colorScheme.incorrect,
                                    textRes = R.string.training_answer_wrong,
                                    iconRes = R.drawable.ic_error,
                                    countText = stat.details.sumOf { it.incorrectCount }.toString()
                                )
                            }
                        }
                        // No key is given, so items are identified by position. Reordering the
                        // details rebinds slots rather than moving them.
                        items(
                            items = stat.details
                        ) {
                            // In demo mode a tap asks for sign-in instead of starting training.
                            // Otherwise the item's id (the task number's id) is passed on.
                            DetailedSubjectStatItem(
                                detail = it,
                                onClick = {
                                    if (isDemo) onWantAuth()
                                    else onWantTrain(it.taskId)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Declared on RowScope so that weight(1f) is available; the three cards split the row width
 * equally. Takes resource ids for the label and icon, plus a preformatted count string.
 */
@Composable
private fun RowScope.TaskCard(
    tint: Color,
    textRes: Int,
    iconRes: Int,
    countText: String
) {
    // fillMaxHeight only works as intended because the parent Row's height is bounded by
    // IntrinsicSize.Min.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .weight(1f)
            .clip(Theme.shapes.midLarge)
            .background(Theme.colorScheme.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(textRes),
            color = Theme.colorScheme.outlineVariant,
            style = Theme.typography.bodyMedium
        )
        // The weighted spacer pushes the icon and count to the bottom when this card is stretched
        // to match a taller neighbour. The 12.dp spacer after it keeps a minimum gap when there is
        // no extra height.
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.height(12.dp))
        // Bottom alignment lines the icon up with the base of the large headline number. The
        // icon's 4.dp vertical padding lifts it slightly off that baseline edge.
        Row(
            verticalAlignment = Alignment.Bottom
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .size(20.dp),
                tint = tint
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = countText,
                color = Theme.colorScheme.onBackground,
                style = Theme.typography.headlineLarge
            )
        }
    }
}
