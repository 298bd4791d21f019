/*
 * A no-argument callback that sets the shared selected module index to null, clearing the
 * selection.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.runtime.MutableState

internal class ClearSelectedModuleLambda(
    private val selectedModuleIndex: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        selectedModuleIndex.value = null
    }
}
