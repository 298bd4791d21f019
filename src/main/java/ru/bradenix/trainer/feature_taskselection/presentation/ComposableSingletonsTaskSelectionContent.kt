package ru.bradenix.trainer.feature_taskselection.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_taskselection.R

/**
 * Holds lambdas built once and reused across recompositions, so each keeps one identity instead of
 * being allocated on every call.
 */
object `ComposableSingletons$TaskSelectionContentKt` {
    // The tint is read from the theme on each run, so it follows the color scheme when the theme
    // changes.
    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Rounded.ArrowBack, null, tint = Theme.colorScheme.onBackground)
    }
    internal val tabDivider: @Composable () -> Unit = {
        HorizontalDivider(color = Theme.colorScheme.outline)
    }
    /**
     * The Boolean picks the label: true shows the select-all text, false shows the clear-all text.
     */
    internal val groupSelectAllLabel: @Composable AnimatedContentScope.(Boolean) -> Unit = { selectAll ->
        // The select-all label is primary-coloured; the clear-all text takes the default content
        // color and differs visually from it.
        if (selectAll) Text(stringResource(R.string.tasks_select_all), color = Theme.colorScheme.primary, style = Theme.typography.labelLarge)
        else Text(stringResource(R.string.tasks_clear_all), style = Theme.typography.labelLarge)
    }
    /**
     * Adds a fixed 8-unit spacer as a grid item.
     */
    internal val gridBottomSpacer: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }
    /**
     * Same label switch as groupSelectAllLabel, for its own call site.
     */
    internal val groupSelectAllLabelCopy: @Composable AnimatedContentScope.(Boolean) -> Unit = groupSelectAllLabel
    /**
     * Unlike groupSelectAllLabel and groupSelectAllLabelCopy, no typography is passed, so the text
     * uses the ambient style.
     */
    internal val topicsSelectAllLabel: @Composable AnimatedContentScope.(Boolean) -> Unit = { selectAll ->
        if (selectAll) Text(stringResource(R.string.tasks_select_all), color = Theme.colorScheme.primary)
        else Text(stringResource(R.string.tasks_clear_all))
    }
}
