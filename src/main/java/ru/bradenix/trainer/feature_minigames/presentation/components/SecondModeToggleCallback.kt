/*
 * Toggle callback that ignores the new Boolean and adds SecondMode to the scope's params without
 * duplicates.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

internal class SecondModeToggleCallback(
    private val scope: MinigameParamsScope,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        scope.updateParams((scope.params + GameParam.SecondMode).distinct())
    }
}
