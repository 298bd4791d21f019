/*
 * Names eight answer kinds; Undefined is declared first, so its ordinal is zero.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

enum class AnswerType {
    Undefined,
    Letter,
    Year,
    Date,
    Period,
    Text,
    LetterText,
    TextMV
}
