/*
 * Tap callback that ignores the tap position and removes GameParam.SecondMode from the scope's
 * params, deduplicating the rest before updating.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.ui.geometry.Offset

internal class SecondModeRemoveOffsetCallback(
    private val scope: MinigameParamsScope,
) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        scope.updateParams((scope.params - GameParam.SecondMode).distinct())
    }

}
