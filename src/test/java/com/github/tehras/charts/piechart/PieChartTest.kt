package com.github.tehras.charts.piechart

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test

class PieChartTest {
    @Test
    fun threeValuesSplitTheCircleInProportion() {
        val data = PieChartData(listOf(1f, 2f, 3f).map { PieChartData.Slice(it, Color.Red) })
        assertEquals(listOf(60f, 120f, 180f), data.sweepAngles())
    }
}
