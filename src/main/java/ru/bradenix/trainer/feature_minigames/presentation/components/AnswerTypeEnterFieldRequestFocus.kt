/*
 * Waits briefly, then asks the given requester for focus on the main thread.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun answerTypeEnterFieldRequestFocus(focusRequester: FocusRequester) {
    // Waits 200 milliseconds before requesting focus.
    delay(200)
    // Immediate dispatch runs the request without re-posting when the caller is already on the
    // main thread.
    withContext(Dispatchers.Main.immediate) {
        focusRequester.requestFocus()
    }
}
