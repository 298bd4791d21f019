/*
 * Shows the widget dialog in a full-size box only while the shared flag is true. It fades and
 * slides in vertically on open, and fades and slides out on close.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import ru.bradenix.trainer.coreui.composables.BoxAnimatedVisibility

@Composable
internal fun WidgetBoxContent(showWidgetDialog: MutableState<Boolean>) {
    // The flag is read through the MutableState here, so each change recomposes this call and
    // switches visibility with the transitions below.
    BoxAnimatedVisibility(
        visible = showWidgetDialog.isWidgetDialogShown(),
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn() + slideInVertically(),
        exit = fadeOut() + slideOutVertically()
    ) {
        WidgetDialogAnimated(showWidgetDialog)
    }
}
