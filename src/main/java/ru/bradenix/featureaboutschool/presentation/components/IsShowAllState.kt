package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf


import ru.bradenix.trainer.coredomain.SubjectModel

/**
 * True for an empty list, or when every entry has a slug among the available subjects, so
 * filtering would hide nothing.
 */
internal class IsShowAllState(
    // Можем узнать, что доступна вся наша палитра когда длина списка равна наличию всех наших доступных предметов
    private val availableSubjects: List<SubjectModel>
) : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(
        if (availableSubjects.isEmpty()) {
            true
        } else {
            // Example: with three entries, two of them matched, 2 != 3 gives false.
            AboutSubjectData.entries.filter { currentEntry ->
                availableSubjects.map { it.slug }.any { it in currentEntry.slug }
            }.size == AboutSubjectData.entries.size
        }
    )
}
