/*
 * Supplies a fresh Compose boolean state that starts collapsed, for use as a default factory.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsExpandedDefault : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
