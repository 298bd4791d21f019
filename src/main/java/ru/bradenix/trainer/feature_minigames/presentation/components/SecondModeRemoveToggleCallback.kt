/*
 * Toggle callback that ignores the new Boolean and always removes SecondMode from the scope's
 * params, deduplicated.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

internal class SecondModeRemoveToggleCallback(
    private val scope: MinigameParamsScope,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        scope.updateParams((scope.params - GameParam.SecondMode).distinct())
    }
}
