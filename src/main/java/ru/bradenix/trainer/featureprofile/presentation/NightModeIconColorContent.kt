/*
 * Content block for an animated icon switch. It tints the shown night-mode icon by whether its
 * option is selected, and animates the tint as the selection changes.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.vector.ImageVector
import ru.bradenix.trainer.coreui.composables.Theme

internal class NightModeIconColorContent(
    private val selected: Boolean,
) : @Composable AnimatedContentScope.(ImageVector) -> Unit {
    @Composable
    override fun invoke(
        animatedContent: AnimatedContentScope,
        icon: ImageVector,
    ) {
        val color = if (selected) {
            Theme.colorScheme.primary
        } else {
            Theme.colorScheme.outlineVariant
        }
        // When selected flips, the tint animates from the old colour to the new one instead of
        // jumping.
        val animatedColor by animateColorAsState(color)
        Icon(imageVector = icon, contentDescription = null, tint = animatedColor)
    }
}
