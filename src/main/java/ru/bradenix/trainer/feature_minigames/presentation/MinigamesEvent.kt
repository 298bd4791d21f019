/*
 * Declares the closed set of events the minigames feature handles: clearing state or the initial
 * filter, opening and closing a minigame, streak details and authorization, moving to other
 * screens and back, and parsing an answer result. Because the interface is sealed, a when over it
 * can be checked for exhaustiveness.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import ru.bradenix.trainer.feature_minigames.presentation.components.AnswerResult
import ru.bradenix.trainer.feature_minigames.presentation.components.Minigame

sealed interface MinigamesEvent {
    data object ClearState : MinigamesEvent
    data object CloseMinigame : MinigamesEvent
    data object ClearInitialFilter : MinigamesEvent
    data class OpenMinigame(
        val minigame: Minigame,
    ) : MinigamesEvent

    data object OpenStrikeDetails : MinigamesEvent
    data object NavigateToStats : MinigamesEvent
    data object NavigateToMain : MinigamesEvent
    data object NavigateToLanding : MinigamesEvent
    data object NavigateToEgeTok : MinigamesEvent
    data object OnOpenProfile : MinigamesEvent
    data object OnBack : MinigamesEvent
    data object StartStreakAuthorization : MinigamesEvent

    data class ParseAnswerResult(
        val index: Int,
        val answerResult: AnswerResult,
    ) : MinigamesEvent
}
