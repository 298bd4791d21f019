package ru.bradenix.trainer.coreui.composables

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable

object Theme {

    /**
     * The colors come from LocalColors rather than MaterialTheme, so they follow whatever value
     * the nearest provider supplies.
     */
    val colorScheme: Colors
        @Composable get() = LocalColors.current

    val shapes: Shapes
        @Composable get() = MaterialTheme.shapes

    val typography: Typography
        @Composable get() = MaterialTheme.typography


    /**
     * Each scheme is converted once, on first access, and then reused.
     */
    val lightColorScheme: ColorScheme by lazy { lightColors().toScheme() }

    val darkColorScheme: ColorScheme by lazy { darkColors().toScheme() }
}
