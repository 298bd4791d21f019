package ru.bradenix.trainer.feature_minigames.presentation.components

/**
 * Ignores the checked value and appends GameParam.SecondMode to the current params before handing
 * them to updateParams as a list.
 */
class SecondModeAddListener(private val scope: MinigameParamsScope) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        scope.updateParams(
            (scope.params.plus(GameParam.SecondMode)).toList()
        )
    }

}
