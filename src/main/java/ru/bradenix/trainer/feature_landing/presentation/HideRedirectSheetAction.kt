package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.runtime.MutableState

/**
 * Спрятать bottomSheet
 */
internal fun HideRedirectSheetAction(
    showRedirectState: MutableState<Boolean>
): () -> Unit = {
    showRedirectState.value = false
}
