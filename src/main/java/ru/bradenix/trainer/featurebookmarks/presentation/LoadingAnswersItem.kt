/*
 * A lazy-list row that shows a spinner while user answers load, inside BoxAnimatedVisibility
 * driven by the loading flag.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ru.bradenix.trainer.coreui.composables.BoxAnimatedVisibility

@Composable
internal fun LazyItemScope.LoadingAnswersItem(isUserAnswersLoading: Boolean) {
    BoxAnimatedVisibility(isUserAnswersLoading) {
        // The full-width box lets the spinner center across the whole row width rather than only
        // within its own size.
        Box(modifier = Modifier.fillMaxWidth()) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}
