/*
 * Click callback that closes the push demo sheet by setting its shared visibility state to false.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.MutableState

internal class HidePushDemoSheet(
    private val showPushDemoSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showPushDemoSheet.value = false
    }
}
