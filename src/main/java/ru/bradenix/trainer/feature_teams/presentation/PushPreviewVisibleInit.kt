/*
 * Creates the push preview visibility state, starting hidden.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private fun PushPreviewVisibleInit(): MutableState<Boolean> = mutableStateOf(false)
