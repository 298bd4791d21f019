/*
 * Given a focus manager, builds a tap handler that clears focus wherever the tap lands.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal val ClearFocusOnTap = { focus: FocusManager ->
   // При касании снимаем фокус.
   { _: Offset -> focus.clearFocus() }
}
