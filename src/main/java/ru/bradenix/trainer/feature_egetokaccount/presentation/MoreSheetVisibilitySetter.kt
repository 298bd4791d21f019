/*
 * Copies a requested visibility, true or false, straight into the shared more-sheet state, so it
 * can serve as a change callback for the sheet.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class MoreSheetVisibilitySetter(private val isMoreSheetVisible: MutableState<Boolean>) :
    Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        isMoreSheetVisible.value = p1
    }
}
