package ru.bradenix.trainer.feature_minigames.presentation

import ru.bradenix.trainer.feature_minigames.domain.MinigameStats
import ru.bradenix.trainer.feature_minigames.presentation.components.MinigameScope
import com.arkivanov.decompose.value.Value

interface MinigamesComponent {

    /**
     * Each value is nullable and stays null until its data is available.
     */
    val minigame: Value<MinigameFullInfo?>
    val user: Value<User?>
    val strikeDays: Value<StrikeDays?>
    val egeToks: Value<Toks?>
    val initialFilter: Value<MinigameFilter?>
    val correctCount: Value<Int?>
    val incorrectCount: Value<Int?>
    val minigameStats: Value<MinigameStats?>
    fun isEmbedded(): Boolean
    fun onEvent(event: MinigamesEvent)

    /**
     * Returns a scope for these keys, calling factory to build one when none exists yet.
     */
    fun getOrCreateMinigameScope(
        keys: Any,
        factory: () -> MinigameScope,
    ): MinigameScope?
}
