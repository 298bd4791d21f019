/*
 * Chooses a filter by numeric subject id and uses it to drop tasks whose number is on that
 * subject's fixed exclusion list. Each data object passes its excluded numbers through the vararg
 * constructor, and execute removes matching tasks while keeping the input order. get picks by
 * position in entries, so the order of that list defines the ids, not the order of declaration.
 */
package ru.bradenix.trainer.featuretrain.data.model

import ru.bradenix.trainer.coredomain.TaskNumberModel

sealed class SubjectFilter(private val excludedNumbers: List<Int>) {

    constructor(vararg excludedNumbers: Int) : this(excludedNumbers.toList())

    /**
     * An empty exclusion list, as for BasicMath and ComputerScience, returns every task. Each
     * input item is checked on its own, so repeated numbers are all kept or all dropped.
     */
    fun execute(taskNumberModels: List<TaskNumberModel>): List<TaskNumberModel> {
        return taskNumberModels.filter {
            it.number !in excludedNumbers
        }
    }

    data object Russian : SubjectFilter(27, 28)

    data object ProfileMath : SubjectFilter(13, 14, 15, 16, 17, 18, 19)

    data object BasicMath : SubjectFilter()

    data object History : SubjectFilter(13, 14, 15, 16, 17, 18, 19, 20, 21)

    data object Society : SubjectFilter(17, 18, 19, 20, 21, 22, 23, 24, 25)

    data object Physics : SubjectFilter(21, 22, 23, 24, 25, 26)

    data object Biology : SubjectFilter(22, 23, 24, 25, 26, 27, 28)

    data object Chemistry : SubjectFilter(29, 30, 31, 32, 33, 34)

    data object English : SubjectFilter(37, 38, 39, 40, 41, 42)

    data object ComputerScience : SubjectFilter()

    data object Literature : SubjectFilter(4, 5, 9, 10, 11)

    data object Geography : SubjectFilter(22, 23, 24, 25, 26, 27, 28, 29)

    companion object {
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
                Geography
            )
        }

        // Subject ids start at 1
        fun get(subjectId: Int): SubjectFilter {
            // For example, id 3 gives ProfileMath, and 0 or anything above 12 throws
            // IndexOutOfBoundsException.
            return entries[subjectId - 1]
        }
    }
}
