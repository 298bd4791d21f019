/*
 * Tap action for one teacher: it stores that entry's position in AboutSubjectData.entries as the
 * shared ordinal, then raises the flag that shows the card.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler

internal class AboutTypePreviewSubjectList(
    private val data: AboutSubjectData,
    private val aboutSubjectDataOrdinal: MutableState<Int?>,
    private val showAboutSubjectData: MutableState<Boolean>
) : (UriHandler) -> Unit {
    override fun invoke(it: UriHandler) {
        aboutSubjectDataOrdinal.value = AboutSubjectData.entries.indexOf(data)
        showAboutSubjectData.value = true
    }
}
