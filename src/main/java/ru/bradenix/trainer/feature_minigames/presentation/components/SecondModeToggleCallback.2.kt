/*
 * Tap handler that ignores the offset and updates params without GameParam.SecondMode, with
 * distinct removing duplicate entries.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.ui.geometry.Offset

internal class SecondModeToggleCallback(private val scope: MinigameParamsScope) :
    (Offset) -> Unit {
    override fun invoke(it: Offset) {
        scope.updateParams((scope.params - GameParam.SecondMode).distinct())
    }
}
