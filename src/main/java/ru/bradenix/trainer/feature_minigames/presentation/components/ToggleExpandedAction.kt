/*
 * Returns a lambda that flips the shared boolean state on every call.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.runtime.MutableState

internal fun toggleExpandedAction(isExpanded: MutableState<Boolean>): () -> Unit {
    return { isExpanded.value = !isExpanded.value }
}
