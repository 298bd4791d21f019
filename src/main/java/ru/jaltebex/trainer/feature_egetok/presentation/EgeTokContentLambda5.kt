package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.layout.d
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

import coil.compose.SubcomposeAsyncImageScope
import coil.compose.e_2

import ru.bradenix.trainer.coreui.composables.Theme

// Placeholder shown inside a picture slot; the scope and the image state are not used
internal val picturePlaceholderIcon: @Composable SubcomposeAsyncImageScope.(e_2) -> Unit = {
    Icon(
        imageVector = z3.c_2.A(),
        contentDescription = null,
        modifier = Modifier.d(1.0f).scale(
            scaleX = 1.1f,
            scaleY = 1.1f
        ),
        tint = Theme.colorScheme.outlineVariant
    )
}
