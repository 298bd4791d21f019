/*
 * Holds an action that opens the filter sheet by setting the caller's visibility flag to true. It
 * never sets the flag back to false.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.MutableState

internal val ShowFilterSheetAction: (MutableState<Boolean>) -> Unit = { isFilterSheetVisible ->
    isFilterSheetVisible.value = true

    Unit
}
