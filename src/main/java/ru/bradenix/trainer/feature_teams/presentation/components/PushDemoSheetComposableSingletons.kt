/*
 * Provides one shared composable lambda that draws nothing, created once as an object value.
 */
package ru.bradenix.trainer.feature_teams.presentation.components

import androidx.compose.foundation.layout.v
import androidx.compose.runtime.Composable

internal object PushDemoSheetComposableSingletons {

    // Sheet content that draws nothing.
    val lambda1: @Composable v.(Function3<*, *, *, *>) -> Unit = {
    }
}
