/*
 * Flips GameParam.ExcludeSolved in a MinigameParamsScope: each call reads the current params and
 * passes updateParams a copy with the entry removed if present, or added if absent.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

internal class ComposableSingletonsMinigame3ToggleExcludeSolved(
    private val scope: MinigameParamsScope
) : () -> Unit {
    override fun invoke() {
        scope.updateParams(
            if (scope.params.contains(GameParam.ExcludeSolved)) {
                scope.params - GameParam.ExcludeSolved
            } else {
                scope.params + GameParam.ExcludeSolved
            }
        )
    }
}
