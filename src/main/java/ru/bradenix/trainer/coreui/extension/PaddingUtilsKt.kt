/*
 * Derives content padding from window insets. One property keeps only the horizontal part of a
 * PaddingValues. The other combines safe-drawing insets with system-bar insets through
 * PaddingUtils.plus.
 */
package ru.bradenix.trainer.coreui.extension

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Zeroes top and bottom and keeps start and end, resolved for the current layout direction.
 */
val PaddingValues.horizontal: PaddingValues
    @Composable get() = PaddingValues(
        start = this.calculateStartPadding(LocalLayoutDirection.current),
        top = 0.dp,
        end = this.calculateEndPadding(LocalLayoutDirection.current),
        bottom = 0.dp
    )

val WindowInsets.Companion.systemBarsExtendedPadding: PaddingValues
    @Composable get() {
        val safeDrawing = WindowInsets.safeDrawing.asPaddingValues()
        // If safe drawing reports a zero top inset, all four system-bar edges are added. Otherwise
        // only the system bars' start and end are added, and top and bottom come from safe drawing
        // alone.
        val safeDrawingAndIme = if (safeDrawing.calculateTopPadding() == 0.dp) {
            with(PaddingUtils) {
                safeDrawing + WindowInsets.systemBars.asPaddingValues()
            }
        } else {
            with(PaddingUtils) {
                safeDrawing + WindowInsets.systemBars.asPaddingValues().horizontal
            }
        }
        return safeDrawingAndIme
    }
