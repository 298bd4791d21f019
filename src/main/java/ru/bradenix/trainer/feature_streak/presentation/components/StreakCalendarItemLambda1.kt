/*
 * Stored composable lambda that draws leadingIcon at 16 dp, tinted with the theme's
 * outlineVariant, inside an AnimatedVisibility block.
 */
package ru.bradenix.trainer.feature_streak.presentation.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import leadingicons.leadingIcon

import ru.bradenix.trainer.coreui.composables.Theme

/**
 * As a top-level value, one lambda instance is shared by every caller and recomposition.
 */
internal val monthLeadingIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
        imageVector = leadingIcon,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint =
            Theme.colorScheme.outlineVariant,
    )
}
