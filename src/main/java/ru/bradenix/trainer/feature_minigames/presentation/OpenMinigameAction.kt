package ru.bradenix.trainer.feature_minigames.presentation

import ru.bradenix.trainer.feature_minigames.presentation.components.Minigame

/**
 * A no-argument callback that sends `OpenMinigame`, carrying its stored minigame, to the component
 * on every call.
 */
internal class OpenMinigameAction(private val component: MinigamesComponent, private val minigameData: Minigame): () -> Unit {
    override fun invoke() {
        component.onEvent(MinigamesEvent.OpenMinigame(minigameData))
    }
}
