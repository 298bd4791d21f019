/*
 * Clears the selected entry ordinal 600 ms after the details flag turns false.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.AboutTypePreviewAutoHideEffect(
    showAboutSubjectData: MutableState<Boolean>,
    aboutSubjectDataOrdinal: MutableState<Int?>
) {
    // While the flag is true the ordinal is left unchanged.
    if (!showAboutSubjectData.value) {
        delay(600)
        aboutSubjectDataOrdinal.value = null
    }
}
