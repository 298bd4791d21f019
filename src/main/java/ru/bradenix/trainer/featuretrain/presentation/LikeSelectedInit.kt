/*
 * Supplies a fresh like flag that starts unselected; each call creates a separate mutable state.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LikeSelectedInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
