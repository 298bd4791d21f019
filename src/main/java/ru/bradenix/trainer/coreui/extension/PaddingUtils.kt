/*
 * Adds two PaddingValues edge by edge. Start and end are resolved through the current layout
 * direction, so right-to-left layouts sum the matching sides.
 */
package ru.bradenix.trainer.coreui.extension

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection

object PaddingUtils {

    /**
     * Must be called from composition because it reads LocalLayoutDirection. For example, start
     * 8.dp plus start 16.dp gives start 24.dp, and top, end and bottom are summed the same way.
     */
    @Composable
    operator fun PaddingValues.plus(
        other: PaddingValues
    ): PaddingValues {
        val layoutDirection = LocalLayoutDirection.current
        return PaddingValues(
            start = this.calculateStartPadding(layoutDirection) +
                other.calculateStartPadding(layoutDirection),
            top = this.calculateTopPadding() + other.calculateTopPadding(),
            end = this.calculateEndPadding(layoutDirection) +
                other.calculateEndPadding(layoutDirection),
            bottom = this.calculateBottomPadding() + other.calculateBottomPadding()
        )
    }
}
