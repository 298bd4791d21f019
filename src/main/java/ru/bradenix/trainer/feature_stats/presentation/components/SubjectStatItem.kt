/*
 * Renders one subject's card of solved-task statistics: the number solved, the shares of correct,
 * semicorrect and incorrect answers as whole percentages, and a small pie chart of the same
 * shares. Each derived value is wrapped in remember plus derivedStateOf and keyed on the item, so
 * the sums and the chart data are rebuilt only when a new SubjectStat or colour scheme arrives.
 * The card takes taps and shows a trailing arrow only when isForUser is true; otherwise it is
 * display-only.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.github.tehras.charts.piechart.PieChart
import com.github.tehras.charts.piechart.PieChartData
import com.github.tehras.charts.piechart.renderer.SimpleSliceDrawer

import kotlin.math.roundToInt

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.feature_stats.R
import ru.bradenix.trainer.feature_stats.domain.SubjectStat

@Composable
internal fun SubjectStatItem(
    item: SubjectStat,
    isForUser: Boolean,
    onClick: () -> Unit,
) {
    // The total of all three answer kinds; the percentages, the solved line and the pie chart all
    // depend on it.
    val sumOfSolved by remember(item) {
        derivedStateOf { item.run { correctCount + incorrectCount + semicorrectCount } }
    }
    // Each percentage is rounded on its own, so the three need not add up to 100: with 1 correct,
    // 1 semicorrect and 1 incorrect each gives 33, which totals 99. A sum of zero or less yields 0
    // instead of dividing by zero.
    val percentCorrect by remember(sumOfSolved, item) {
        derivedStateOf {
            if (sumOfSolved <= 0) 0 else (item.correctCount.toFloat() / sumOfSolved * 100).roundToInt()
        }
    }
    val percentSemicorrect by remember(sumOfSolved, item) {
        derivedStateOf {
            if (sumOfSolved <= 0) 0 else (item.semicorrectCount.toFloat() / sumOfSolved * 100).roundToInt()
        }
    }
    val percentIncorrect by remember(sumOfSolved, item) {
        derivedStateOf {
            if (sumOfSolved <= 0) 0 else (item.incorrectCount.toFloat() / sumOfSolved * 100).roundToInt()
        }
    }
    // The subject type is looked up by the name of the slug; its icon and display name fill the
    // header row.
    val subjectInternal by remember(item) {
        derivedStateOf { SubjectType.get(item.subjectModel.slug.name) }
    }
    val colorScheme = Theme.colorScheme
    // Keyed on colorScheme as well as item, so a theme change recolours the slices. sumOfSolved
    // and the percentages are State reads inside derivedStateOf, so it tracks them too.
    val data by remember(item, colorScheme) {
        derivedStateOf {
            PieChartData(
                if (sumOfSolved == 0) {
                    listOf(PieChartData.Slice(1f, colorScheme.outline))
                } else {
                    // Slice weights are the rounded percentages, in the same correct, semicorrect,
                    // incorrect order and colours as the text row below.
                    listOf(
                        PieChartData.Slice(percentCorrect.toFloat(), colorScheme.correct),
                        PieChartData.Slice(percentSemicorrect.toFloat(), colorScheme.semicorrect),
                        PieChartData.Slice(percentIncorrect.toFloat(), colorScheme.incorrect),
                    )
                }
            )
        }
    }
    // clip comes before background and clickable so that both the fill and the press feedback
    // follow the rounded shape. padding comes last, so the whole padded area takes taps.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .clip(Theme.shapes.midLarge)
            .background(Theme.colorScheme.background)
            .then(if (isForUser) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(subjectInternal.iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            Spacer(Modifier.width(12.dp))
            // weight(1f) lets the name take the remaining width, which pushes the optional arrow
            // to the end of the row.
            Text(
                text = subjectInternal.subjectNameRu,
                modifier = Modifier.weight(1f),
                style = Theme.typography.titleMedium
            )
            // The arrow appears under the same condition that makes the card clickable.
            if (isForUser) {
                Spacer(modifier = Modifier.width(16.dp))
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(color = Theme.colorScheme.outline.copy(alpha = 0.5f))
        Spacer(modifier = Modifier.height(16.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                // The solved total is passed as the format argument of the string resource.
                Text(text = stringResource(R.string.stats_solved_of_card_title, sumOfSolved))
                Spacer(modifier = Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.stats_percent_title, percentCorrect),
                        color = Theme.colorScheme.correct,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.stats_percent_title, percentSemicorrect),
                        color = Theme.colorScheme.semicorrect,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.stats_percent_title, percentIncorrect),
                        color = Theme.colorScheme.incorrect,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
            // The chart is fixed at 44.dp. The slice drawer receives 8.dp converted to pixels with
            // the current density.
            PieChart(
                pieChartData = data,
                modifier = Modifier.size(44.dp),
                sliceDrawer = SimpleSliceDrawer(with(LocalDensity.current) { 8.dp.toPx() }),
            )
        }
    }
}
