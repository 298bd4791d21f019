package ru.bradenix.trainer.coreui.extension

import androidx.compose.foundation.layout.K0_2
import androidx.compose.foundation.layout.O0_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Keeps only start and end and sets top and bottom to 0dp.
 */
val PaddingValues.horizontal: PaddingValues
    @Composable get() = PaddingValues(
        start = this.calculateStartPadding(LocalLayoutDirection.current),
        top = 0.dp,
        end = this.calculateEndPadding(LocalLayoutDirection.current),
        bottom = 0.dp
    )

val K0_2.systemBarsExtendedPadding: PaddingValues
    @Composable get() {
        val safeDrawing = O0_2.i().f.asPaddingValues()
        // When safeDrawing has a zero top, all four sides of the second insets are added.
        // Otherwise only its start and end are added, so its top and bottom are dropped.
        val safeDrawingAndIme = if (safeDrawing.calculateTopPadding() == 0.dp) {
            with(PaddingUtils) {
                safeDrawing + O0_2.i().b.asPaddingValues()
            }
        } else {
            with(PaddingUtils) {
                safeDrawing + O0_2.i().b.asPaddingValues().horizontal
            }
        }
        return safeDrawingAndIme
    }
