/*
 * Tap handler that ignores the tap position and, on every tap, passes the stored focus value to
 * i_2.a.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.ui.focus.g_2
import androidx.compose.ui.focus.i_2
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Lambda

internal class FocusTapLambda(
    private val focus: g_2,
) : Lambda<Unit>(1), (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        i_2.a(focus)
    }
}
