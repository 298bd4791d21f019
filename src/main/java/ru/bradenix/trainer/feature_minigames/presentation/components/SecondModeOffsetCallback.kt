/*
 * Tap callback that ignores the tap position and adds GameParam.SecondMode to the scope's params,
 * with distinct() keeping entries unique.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.ui.geometry.Offset

internal class SecondModeOffsetCallback(
    private val scope: MinigameParamsScope,
) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        scope.updateParams((scope.params + GameParam.SecondMode).distinct())
    }
}
