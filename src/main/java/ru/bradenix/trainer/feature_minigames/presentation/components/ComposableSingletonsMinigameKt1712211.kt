/*
 * Checks each changed answer text against the question's accepted answers. It stores the new text
 * and reports a correct or wrong result to the minigame scope.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.runtime.MutableState
import java.util.Locale

internal class ComposableSingletonsMinigameKt1712211(
  private val question: Question,
  private val gameScope: MinigameScope,
  private val currentAnswer: MutableState<String?>
) : (String) -> Unit {
  override operator fun invoke(it: String) {
    if (it != currentAnswer.value) {
      currentAnswer.value = it
      // Accepted answers: split on separators and strip leftover punctuation
      val answers: List<String> = question.answer.split(",", "(", "/").map { part ->
        part.trim().replace(",", "").replace(")", "").replace("/", "")
      }

      // Only the input is uppercased, so it matches only a part written in uppercase. For example,
      // answer "CAT (DOG)" gives parts "CAT" and "DOG", and input "dog" matches.
      gameScope.parseAnswerResult(
          AnswerResult.invoke(currentAnswer.value?.uppercase(Locale.ROOT) in answers)
      )
    }
  }
}
