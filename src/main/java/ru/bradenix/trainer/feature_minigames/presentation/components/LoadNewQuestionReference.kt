/*
 * Wraps the scope's new-question loading as a reusable no-argument callback.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

private class LoadNewQuestionReference(private val scope: MinigameScope) : () -> Unit {
   override fun invoke() {
      scope.loadNewQuestion()
   }
}
