/*
 * Removes task numbers that a subject should not offer for selection. Each subject object holds a
 * fixed list of excluded numbers, and execute drops every model whose number is in that list. The
 * companion maps a one-based subject id to its object by position in entries, so the order of that
 * list is the id mapping.
 */
package ru.bradenix.trainer.feature_taskselection.domain

import ru.bradenix.trainer.coredomain.TaskNumberModel

sealed class SubjectFilter(
    private val excludedNumbers: List<Int>
) {

    data object History : SubjectFilter(listOf(13, 14, 15, 16, 17, 18, 19, 20, 21))
    data object Russian : SubjectFilter(listOf(27, 28))
    data object ProfileMath : SubjectFilter(listOf(13, 14, 15, 16, 17, 18, 19))
    data object Society : SubjectFilter(listOf(17, 18, 19, 20, 21, 22, 23, 24, 25))
    data object Physics : SubjectFilter(listOf(21, 22, 23, 24, 25, 26))
    data object Biology : SubjectFilter(listOf(22, 23, 24, 25, 26, 27, 28))
    data object Chemistry : SubjectFilter(listOf(29, 30, 31, 32, 33, 34))
    data object English : SubjectFilter(listOf(37, 38, 39, 40, 41, 42))
    data object ComputerScience : SubjectFilter(emptyList())
    data object Literature : SubjectFilter(listOf(4, 5, 9, 10, 11))
    data object BasicMath : SubjectFilter(emptyList())
    data object Geography : SubjectFilter(listOf(22, 23, 24, 25, 26, 27, 28, 29))

    /**
     * Input order is kept. For example, Russian turns numbers 26, 27 and 28 into just 26.
     * ComputerScience and BasicMath exclude nothing, so they return every model.
     */
    fun execute(taskNumberModels: List<TaskNumberModel>): List<TaskNumberModel> {
        return taskNumberModels.filterNot { it.number in excludedNumbers }
    }

    companion object {
        // Built lazily so the nested objects are fully initialized before being listed
        val entries: List<SubjectFilter> by lazy {
            listOf(
                History,
                Russian,
                ProfileMath,
                Society,
                Physics,
                Biology,
                Chemistry,
                English,
                ComputerScience,
                Literature,
                BasicMath,
                Geography,
            )
        }

        fun get(subjectId: Int): SubjectFilter {
            // Id 1 gives History and id 12 gives Geography. An id of 0 or above 12 throws
            // IndexOutOfBoundsException.
            return entries[subjectId - 1]
        }
    }
}
