/*
 * Boolean-listener counterpart of SecondModeOffCallback: it ignores the value, appends
 * GameParam.SecondMode and lets distinct collapse any duplicate.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

internal class SecondModeOffEnabledCallback(private val scope: MinigameParamsScope) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        scope.updateParams((scope.params + GameParam.SecondMode).distinct())
    }
}
