/*
 * Suspends while the host state shows a snackbar until it is dismissed, discarding the result.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.material3.SnackbarHostState

internal suspend fun showEmptySnackbar(hostState: SnackbarHostState) {
    hostState.showSnackbar("")
}
