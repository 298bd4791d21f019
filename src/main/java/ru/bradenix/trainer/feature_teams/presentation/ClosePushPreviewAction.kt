/*
 * Hides the push preview by setting the shared visibility flag to false when invoked.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.MutableState

private class ClosePushPreviewAction(private val isPushPreviewVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isPushPreviewVisible.value = false
    }
}
