/*
 * A callback that clears the current focus through the held FocusManager. It is handed to
 * EnterCode as its completion action.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.ui.focus.FocusManager
import kotlin.jvm.internal.Lambda

internal class TeamsContentFocusClearLambda(
    private val focusManager: FocusManager
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
    }
}
