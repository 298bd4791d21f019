/*
 * Holds whether the correct answer is shown, starting hidden and kept across recompositions of its
 * caller.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
internal fun rememberShowCorrectAnswer(): MutableState<Boolean> = remember { mutableStateOf(false) }
