/*
 * Builds an offset-taking callback that ignores the offset and clears focus through the given
 * FocusManager.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal fun FocusClearAction(
    focus: FocusManager
): ((Offset) -> Unit) {
    return {
        focus.clearFocus()
    }
}
