/*
 * Gives access to a game's chosen options and a way to replace them.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

interface MinigameParamsScope {
    val params: List<GameParam>
    fun updateParams(newParams: List<GameParam>)
}
