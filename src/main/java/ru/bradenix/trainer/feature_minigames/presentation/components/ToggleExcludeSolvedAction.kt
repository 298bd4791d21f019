/*
 * Flips GameParam.ExcludeSolved in the scope's params, removing it when present and adding it
 * otherwise, so each call inverts the setting.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

internal class ToggleExcludeSolvedAction(
    private val scope: MinigameParamsScope,
) : () -> Unit {
    override fun invoke() {
        if (scope.params.contains(GameParam.ExcludeSolved)) {
            scope.updateParams(scope.params - GameParam.ExcludeSolved)
        } else {
            scope.updateParams(scope.params + GameParam.ExcludeSolved)
        }
    }
}
