/*
 * Wraps the shared filter-sheet flag in a Boolean callback that writes the given value straight
 * into it.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal fun FilterSheetVisibilitySetter(
    isFilterSheetVisible: MutableState<Boolean>,
): (Boolean) -> Unit = { isVisible ->
    isFilterSheetVisible.value = isVisible
}
