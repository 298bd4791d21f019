/*
 * Ignores its Boolean and updates params without GameParam.SecondMode, with distinct dropping any
 * duplicate entries.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

internal class SecondModeEnabledCallback(private val scope: MinigameParamsScope) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        scope.updateParams((scope.params - GameParam.SecondMode).distinct())
    }
}
