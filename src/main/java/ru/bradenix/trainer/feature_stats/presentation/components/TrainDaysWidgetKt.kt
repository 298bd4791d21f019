/*
 * Resolves string resources through the Glance LocalContext inside widget composables. The
 * internal vararg variant passes its arguments to getString as format arguments, while the private
 * variant takes none.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.glance.LocalContext

@Composable
@ReadOnlyComposable
private fun stringResource(
    @StringRes id: Int,
): String {
    val context = LocalContext.current
    return context.getString(id)
}

@Composable
@ReadOnlyComposable
internal fun stringResource(
    @StringRes id: Int,
    vararg args: Any?,
): String {
    val context = LocalContext.current
    return context.getString(id, *args)
}
