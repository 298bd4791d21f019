/*
 * Creates the premium sheet's visibility flag, starting at false so the sheet is hidden.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PremiumInfoSheetStateInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
