/*
 * Shows the type's title as text with default styling.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun AboutTypePreviewTitle(type: AboutType) {
    Text(
        text = type.title
    )
}
