package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.d0_2

/**
 * Dismiss callback for the push demo sheet, remembered so recompositions reuse one instance.
 */
internal class HidePushDemoSheet(
    private val showPushDemoSheet: d0_2,
) : () -> Unit {
    override fun invoke() {
        TeamInfoContent.setPushDemoSheetShown(showPushDemoSheet, false)
    }
}
