/*
 * Callback that asks the minigame scope to load the next question each time it is invoked.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

internal class ComposableSingletonsMinigameKt1712221(private val gameScope: MinigameScope) :
    Function0<Unit> {
  public override operator fun invoke() {
    gameScope.loadNewQuestion()
  }
}
