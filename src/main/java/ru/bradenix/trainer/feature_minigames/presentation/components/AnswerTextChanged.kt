/*
 * Reacts to each edit of the answer field: it stores the new text and tells the minigame scope
 * whether that text matches one of the accepted parts of the question's answer.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.runtime.MutableState

private class AnswerTextChanged(
   private val question: Question,
   private val scope: MinigameScope,
   private val currentAnswerState: MutableState<String?>,
) : (String) -> Unit {

   override fun invoke(it: String) {
      if (it != currentAnswerState.value) {
         currentAnswerState.value = it

         // Убираем проблемные символы: запятая, всякие скобочки, слеши посередине.
         val escapeSymbols = listOf(",", "(", "/")

         // Example: the answer "CAT (KITTEN)" splits on "(" into "CAT " and "KITTEN)", which then
         // become "CAT" and "KITTEN".
         val questionAnswerModified = question.answer
            .split(*escapeSymbols.toTypedArray())
            .map {
               it.trim()
                  .replace(",", "")
                  .replace(")", "")
                  .replace("/", "")
            }

         // The input is uppercased and must equal one of those parts exactly, while a null input
         // gives false.
         scope.parseAnswerResult(
            AnswerResult(
               currentAnswerState.value
                  ?.uppercase()
                  ?.let { s ->
                     questionAnswerModified.contains(s)
                  } == true,
            ),
         )
      }
   }
}
