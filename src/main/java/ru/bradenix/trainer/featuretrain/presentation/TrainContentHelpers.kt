/*
 * Named accessors for Boolean states; each one just reads, writes or flips the value of whatever
 * state it is called on.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState

internal fun MutableState<Boolean>.isDislikeSelected(): Boolean = value

internal fun MutableState<Boolean>.setLikeSelected(value: Boolean) {
    this.value = value
}

internal fun MutableState<Boolean>.setDislikeSelected(value: Boolean) {
    this.value = value
}

internal fun MutableState<Boolean>.toggleExpanded() {
    value = !value
}
