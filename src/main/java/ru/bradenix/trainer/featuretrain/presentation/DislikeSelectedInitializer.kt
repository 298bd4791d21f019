/*
 * Lambda that creates a new mutable Compose state starting at false on each call.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.mutableStateOf

internal val DislikeSelectedInitializer = { mutableStateOf(false) }
