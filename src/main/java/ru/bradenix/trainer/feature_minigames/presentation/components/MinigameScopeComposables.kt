/*
 * Shows the minigame icon with no content description, and keeps it as a single composable lambda
 * instance under a fixed key.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import icons.minigameIcon

object `ComposableSingletons$MinigameScopeKt` {
    internal val lambda_1: Function2<*, *, *> =
        composableLambdaInstance(203790813, false, minigameScopeIcon)
}

private val minigameScopeIcon: @Composable () -> Unit = {
    Icon(minigameIcon, contentDescription = null)
}
