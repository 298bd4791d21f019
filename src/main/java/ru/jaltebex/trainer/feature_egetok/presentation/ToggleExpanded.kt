/*
 * Builds a callback that flips the given Boolean state on each call.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.MutableState

private fun ToggleExpanded(expanded: MutableState<Boolean>): () -> Unit = { expanded.value = !expanded.value }
