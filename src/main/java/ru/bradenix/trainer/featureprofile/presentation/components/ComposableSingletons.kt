/*
 * Holds reusable composable lambdas for a sheet: empty content, a fixed-size handle box and a
 * padded, centered loading spinner. As vals of one object, each lambda is created once and shared
 * by every caller.
 */
package ru.bradenix.trainer.featureprofile.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Internal, so these lambdas are visible only within this module.
 */
internal object ComposableSingletons {
  // Sheet content that draws nothing.
  val emptySheetContent: @Composable ColumnScope.(@Composable ColumnScope.() -> Unit) -> Unit =
      { }

  // Fixed-size empty box used as the sheet's handle area.
  val dragHandle: @Composable () -> Unit = {
    Box(modifier = Modifier.size(36.dp, 4.dp))
  }

  // Centered progress indicator shown while loading.
  val progressContent: @Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
      // Indeterminate, since no progress value is passed.
      CircularProgressIndicator()
    }
  }
}
