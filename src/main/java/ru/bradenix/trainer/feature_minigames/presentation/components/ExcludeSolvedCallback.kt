/*
 * Toggles GameParam.ExcludeSolved in the scope's params: it removes the param when present,
 * otherwise appends it, and then passes the result to updateParams.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

internal class ExcludeSolvedCallback(private val scope: MinigameParamsScope) : () -> Unit {
    override fun invoke() {
        scope.updateParams(
            when {
                scope.params.contains(GameParam.ExcludeSolved) -> (scope.params - GameParam.ExcludeSolved)
                else -> scope.params + GameParam.ExcludeSolved
            }
        )
    }
}
