/*
 * Hides the more sheet by writing false to the shared visibility state; calling it again when the
 * sheet is already hidden changes nothing.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class MoreSheetDismisser(private val isMoreSheetVisible: MutableState<Boolean>) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        isMoreSheetVisible.value = false
    }
}
