package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Icon from the bundled icon set, drawn with the default modifier
internal val materialIcon: @Composable () -> Unit = {
    Icon(
        imageVector = n6.d_2.Y(),
        contentDescription = null,
        tint = Color.d
    )
}
