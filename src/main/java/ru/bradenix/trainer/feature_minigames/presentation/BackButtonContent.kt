/*
 * Draws the back arrow in the top bar only when the screen is not embedded, and tapping it sends
 * OnBack to the component.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class BackButtonContent(
    private val isEmbedded: Boolean,
    private val component: MinigamesComponent,
) {
    @Composable
    fun Content() {
        // When embedded, nothing is drawn here, and the bottom navigation bar is shown instead.
        if (!isEmbedded) {
            IconButton(
                onClick = { component.onEvent(MinigamesEvent.OnBack) },
            ) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
        }
    }
}
