/*
 * Supplies a fresh expanded flag that starts collapsed; each call creates a separate mutable
 * state.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ExpandedInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
