/*
 * Flips GameParam.ExcludeSolved: it reads scope.params once, removes the flag when it is present
 * or adds it when it is absent, and passes the result to updateParams.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import kotlin.jvm.internal.Lambda

internal class ToggleExcludeSolvedAction(
    private val scope: MinigameParamsScope,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val current = scope.params
        scope.updateParams(
            if (GameParam.ExcludeSolved in current) {
                current - GameParam.ExcludeSolved
            } else {
                current + GameParam.ExcludeSolved
            }
        )
    }
}
