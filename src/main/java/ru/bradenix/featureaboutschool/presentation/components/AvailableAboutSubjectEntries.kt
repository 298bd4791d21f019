/*
 * Picks which AboutSubjectData entries to show, reading the shared isShowAll flag on every call.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.runtime.MutableState


import ru.bradenix.trainer.coredomain.SubjectModel

internal class AvailableAboutSubjectEntries(
    private val availableSubjects: List<SubjectModel>,
    private val isShowAll: MutableState<Boolean>
) : () -> List<AboutSubjectData> {
    override fun invoke(): List<AboutSubjectData> {
        // With no available subjects, or with the flag true, every entry is returned unfiltered.
        return if (
            availableSubjects.isNotEmpty() &&
            !isShowAll.value
        ) {

            val currentAboutSubjectData = availableSubjects.map { it.slug }

            // Keeps an entry if any one of its slugs is an available subject slug.
            AboutSubjectData.entries
                .filter { it.slug.any { slug -> slug in currentAboutSubjectData } }
        } else {
            AboutSubjectData.entries
        }
    }
}
