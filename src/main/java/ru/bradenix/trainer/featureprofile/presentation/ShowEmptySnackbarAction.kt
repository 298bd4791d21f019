/*
 * Callable that lets a plain, non-suspending callback trigger showEmptySnackbar by launching it in
 * the given coroutine scope.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowEmptySnackbarAction(
    private val scope: CoroutineScope,
    private val hostState: SnackbarHostState,
) : () -> Unit {
    override fun invoke() {
        // invoke returns at once, and cancelling the scope also cancels the launched snackbar.
        scope.launch {
            showEmptySnackbar(hostState)
        }
    }
}
