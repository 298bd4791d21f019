/*
 * Supplies the minigame statistics heading as a composable that shows one localized string
 * resource as plain Text.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.bradenix.trainer.feature_minigames.R

internal val MinigameStatsTitle: @Composable () -> Unit = {
    val category: String = stringResource(R.string.minigames_stats_title)
    Text(category)
}
