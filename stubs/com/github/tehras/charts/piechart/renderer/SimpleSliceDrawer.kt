// Stand-in for tehras "Compose Charts" (not served here): the ring slice drawer of its pie chart.
package com.github.tehras.charts.piechart.renderer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.github.tehras.charts.piechart.PieChartData

/** Draws each slice as an arc of a ring; [sliceThickness] is the ring's width in percent of the radius. */
class SimpleSliceDrawer(private val sliceThickness: Float = 25f) {
    fun drawSlice(scope: DrawScope, startAngle: Float, sweepAngle: Float, slice: PieChartData.Slice) = with(scope) {
        val diameter = size.minDimension
        val stroke = diameter / 2f * sliceThickness / 100f
        drawArc(
            color = slice.color,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset((size.width - diameter + stroke) / 2f, (size.height - diameter + stroke) / 2f),
            size = Size(diameter - stroke, diameter - stroke),
            style = Stroke(width = stroke),
        )
    }
}
