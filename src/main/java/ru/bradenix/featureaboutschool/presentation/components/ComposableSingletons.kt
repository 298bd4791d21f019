/*
 * Declares three composable lambdas: the first and third draw the default icon with no content
 * description, and the second draws nothing.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import icons.DefaultIcons

internal val lambda_1: @Composable () -> Unit = {
    Icon(DefaultIcons.icon(), null)
}

internal val lambda_2: @Composable () -> Unit = {
}

internal val lambda_3: @Composable () -> Unit = {
    Icon(DefaultIcons.icon(), null)
}
