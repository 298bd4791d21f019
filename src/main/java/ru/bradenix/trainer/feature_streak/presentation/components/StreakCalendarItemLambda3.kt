/*
 * Stored composable lambda that draws trailingIcon at 16 dp in the outlineVariant tint, mirroring
 * monthLeadingIcon, for an AnimatedVisibility block.
 */
package ru.bradenix.trainer.feature_streak.presentation.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import trailingicons.trailingIcon

import ru.bradenix.trainer.coreui.composables.Theme

/**
 * One shared top-level instance, so callers and recompositions reuse the same lambda.
 */
internal val monthTrailingIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
        imageVector = trailingIcon,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint =
            Theme.colorScheme.outlineVariant,
    )
}
