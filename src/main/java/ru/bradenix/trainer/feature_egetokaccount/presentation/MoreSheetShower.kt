/*
 * Tap callback that opens the more sheet by setting the shared visibility state to true; the tap
 * position it receives is ignored.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Lambda

internal class MoreSheetShower(private val isMoreSheetVisible: MutableState<Boolean>) : Lambda<Unit>(1),
    (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        isMoreSheetVisible.value = true
    }
}
