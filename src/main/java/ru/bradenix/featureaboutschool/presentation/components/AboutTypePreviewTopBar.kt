/*
 * Close button that calls onDismiss when clicked. Its icon has no content description, so screen
 * readers get no label for it.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun AboutTypePreviewTopBar(onDismiss: () -> Unit) {
    IconButton(
        onClick = onDismiss
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null
        )
    }
}
