/*
 * Defines composable pieces for the probnik stats screen: the title text, the back-arrow icon and
 * a centered loading row for a lazy list. As top-level vals, each lambda is created once, so
 * callers pass the same instance on every recomposition instead of allocating a new one.
 */
package ru.bradenix.trainer.feature_probnikstats.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import ru.bradenix.trainer.feature_probnikstats.R

/**
 * The title comes from the feature's string resources, so it follows the device locale.
 */
internal val probnikStatsTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.probnik_stats_probniks))
}

/**
 * A null content description makes accessibility services treat the icon as decorative.
 */
internal val probnikStatsIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
}

// List item showing a progress indicator across the full width
internal val probnikStatsLoadingItem: @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        CircularProgressIndicator()
    }
}
