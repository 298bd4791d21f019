/*
 * Returns true only when every character is a letter; empty text also yields true.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

internal object AnswerTypeEnterFieldIsLetters : (String) -> Boolean {

    override fun invoke(text: String): Boolean {
        return text.all { it.isLetter() }
    }
}
