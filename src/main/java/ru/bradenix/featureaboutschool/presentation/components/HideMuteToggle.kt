/*
 * Callback that only sets showAboutSubjectData to false and serves as the back-press action.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.runtime.MutableState

internal class HideMuteToggle(
    private val showAboutSubjectData: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        showAboutSubjectData.value = false
    }
}
