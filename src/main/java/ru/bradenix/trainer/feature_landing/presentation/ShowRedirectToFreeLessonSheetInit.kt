/*
 * Creates the state flag that controls the redirect sheet, starting hidden.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal fun ShowRedirectToFreeLessonSheetInit(): MutableState<Boolean> =
    mutableStateOf(value = false)
