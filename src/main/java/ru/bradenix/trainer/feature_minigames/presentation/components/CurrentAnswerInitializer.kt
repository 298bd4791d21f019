/*
 * Supplies fresh state for the current answer, which starts as null.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.runtime.mutableStateOf

private val CurrentAnswerInitializer = { mutableStateOf<String?>(null) }
