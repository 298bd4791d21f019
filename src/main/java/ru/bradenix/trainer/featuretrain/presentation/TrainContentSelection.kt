/*
 * Stores a task id in the given holder through its setIntValue call.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.a0

internal fun a0.setSelectedTaskId(value: Int) {
    this.setIntValue(value)
}
