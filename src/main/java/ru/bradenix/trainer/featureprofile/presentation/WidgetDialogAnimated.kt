/*
 * Puts the dialog content on a surface in the theme's primaryDefault color, and closes the dialog
 * on system back by clearing the shared flag.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.primaryDefault

@Composable
internal fun WidgetDialogAnimated(showWidgetDialog: MutableState<Boolean>) {
    Surface(
        color = Theme.colorScheme.primaryDefault,
        contentColor = Theme.colorScheme.onBackground
    ) {
        WidgetDialogContent(showWidgetDialog)
    }

    // Intercepts system back while composed, so back hides the overlay.
    BackHandler {
        showWidgetDialog.setWidgetDialogShown(false)
    }
}
