/*
 * Callback that copies the sheet's reported visibility into the shared flag, so dismissing the
 * sheet stores false.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.runtime.MutableState

internal class PremiumInfoSheetVisibilityChange(
    private val showPremiumInfoSheet: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(
        isVisible: Boolean,
    ) {
        showPremiumInfoSheet.value = isVisible
    }
}
