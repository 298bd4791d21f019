// Stand-in for tehras "Compose Charts" (com.github.tehras:charts, JitPack only, not served here):
// the pie chart, with only the members the app calls. Slices are drawn in proportion on a Canvas.
package com.github.tehras.charts.piechart

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.github.tehras.charts.piechart.renderer.SimpleSliceDrawer

data class PieChartData(val slices: List<Slice>) {
    data class Slice(val value: Float, val color: Color)

    /** Each slice's sweep in degrees, its share of the full circle (none when all values are 0). */
    internal fun sweepAngles(): List<Float> {
        val total = slices.sumOf { it.value.toDouble() }.toFloat()
        return slices.map { if (total > 0f) 360f * it.value / total else 0f }
    }
}

/** Draws the slices clockwise from the top, one after another. */
@Composable
fun PieChart(
    pieChartData: PieChartData,
    modifier: Modifier = Modifier,
    sliceDrawer: SimpleSliceDrawer = SimpleSliceDrawer(),
) {
    Canvas(modifier) {
        var start = -90f
        pieChartData.sweepAngles().forEachIndexed { i, sweep ->
            sliceDrawer.drawSlice(this, start, sweep, pieChartData.slices[i])
            start += sweep
        }
    }
}
