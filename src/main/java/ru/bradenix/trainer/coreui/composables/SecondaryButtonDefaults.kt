/*
 * Holds default colors, height and padding for secondary buttons, in the style of Material
 * ButtonDefaults.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SecondaryButtonDefaults {

    /**
     * The getter is composable because it reads theme colors, so it is evaluated on each access
     * instead of being stored.
     */
    val colors: ButtonColors
        @Composable
        get() =
            ButtonDefaults.buttonColors(
                containerColor = Theme.colorScheme.primaryContainer,
                contentColor = Theme.colorScheme.onPrimaryContainer
            )

    val ContainerHeight: Dp = 48.dp
    val containerHeight: Dp @JvmName("containerHeight") get() = ContainerHeight

    /**
     * Arguments are start, top, end and bottom, giving 8 dp horizontally and 12 dp vertically.
     */
    val ContentPadding: PaddingValues = PaddingValues(8.dp, 12.dp, 8.dp, 12.dp,)
    val contentPadding: PaddingValues @JvmName("contentPadding") get() = ContentPadding
}
