/*
 * Supplies a new Compose state for the comment text, starting empty, on every call.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object CommentStateFactory : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
