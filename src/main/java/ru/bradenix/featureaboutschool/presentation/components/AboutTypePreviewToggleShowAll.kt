/*
 * Builds a no-argument handler that flips the show-all flag on every call.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.runtime.MutableState

internal fun AboutTypePreviewToggleShowAll(isShowAll: MutableState<Boolean>) = {
    isShowAll.value = !isShowAll.value
}
