/*
 * Builds pie chart data from the correct, semicorrect and incorrect counts, reading each IntState
 * when called so the chart shows the current values.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.IntState
import com.github.tehras.charts.piechart.PieChartData
import ru.bradenix.trainer.coreui.composables.Colors

 class PieChartDataProvider(
     private val allCount: Int,
     private val colorScheme: Colors,
     private val correctCount: IntState,
     private val semicorrectCount: IntState,
     private val incorrectCount: IntState
):  () -> PieChartData {
    /**
     * With allCount 0 one outline-colored slice of weight 1 fills the chart; otherwise slices take
     * the raw counts as weights, so 3, 1 and 2 give a half, a sixth and a third.
     */
    override fun invoke(): PieChartData = PieChartData(
        if (allCount == 0) listOf(PieChartData.Slice(1f, colorScheme.outline)) else
            listOf(
                PieChartData.Slice(correctCount.intValue.toFloat(), colorScheme.correct),
                PieChartData.Slice(semicorrectCount.intValue.toFloat(), colorScheme.semicorrect),
                PieChartData.Slice(incorrectCount.intValue.toFloat(), colorScheme.incorrect),
            )
    )
}
