package ru.bradenix.trainer.feature_minigames.presentation.components

/**
 * Ignores the checked value, drops GameParam.SecondMode from the current params and hands the rest
 * to updateParams as a list.
 */
class SecondModeRemoveListener(private val scope: MinigameParamsScope) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        scope.updateParams(
            scope.params.minus(GameParam.SecondMode).toList()
        )
    }

}
