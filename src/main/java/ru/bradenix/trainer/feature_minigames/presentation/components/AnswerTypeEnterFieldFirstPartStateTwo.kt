/*
 * Supplies a Compose mutable string state that starts empty; each invoke creates a new holder
 * rather than sharing one.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AnswerTypeEnterFieldFirstPartStateTwo : () -> MutableState<String> {

    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
