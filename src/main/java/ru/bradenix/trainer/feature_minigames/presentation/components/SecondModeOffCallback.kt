/*
 * On each tap, whatever the offset, adds GameParam.SecondMode to params; distinct keeps a single
 * entry if it was already present.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.ui.geometry.Offset

internal class SecondModeOffCallback(private val scope: MinigameParamsScope) : (Offset) -> Unit {
    override fun invoke(it: Offset) {
        scope.updateParams((scope.params + GameParam.SecondMode).distinct())
    }
}
