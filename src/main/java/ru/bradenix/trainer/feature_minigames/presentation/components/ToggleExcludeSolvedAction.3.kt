package ru.bradenix.trainer.feature_minigames.presentation.components

/**
 * Flips GameParam.ExcludeSolved in the params on each call. It removes the flag when present and
 * adds it when absent, reading scope.params afresh every time so repeated calls alternate.
 */
class ToggleExcludeSolvedAction(private val scope: MinigameParamsScope) : () -> Unit {
    override fun invoke() {
        val actualParams = scope.params
        val exludeSolvedParam = GameParam.ExcludeSolved
        val newParams =
            if (actualParams.contains(exludeSolvedParam)) actualParams.minus(exludeSolvedParam) else actualParams.plus(
                exludeSolvedParam
            )
        scope.updateParams(newParams)
    }
}
