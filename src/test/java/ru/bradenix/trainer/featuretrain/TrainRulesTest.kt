/*
 * Checks pure training rules with no backend. These cover mapping server verdict codes to
 * TaskState, which criteria count for self-check, how SelfCheckUpdater sets a task's state from
 * the chosen points, how NewTasksMerger joins pages with an ad entry, and LaTeX-style negated
 * symbols in replaceCodeMarkdown. Updaters and the merger are values built from an event or result
 * and then applied to a task list, returning the new list.
 */
package ru.bradenix.trainer.featuretrain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.replaceCodeMarkdown
import ru.bradenix.trainer.featuretrain.domain.model.CriteriaModel
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import ru.bradenix.trainer.featuretrain.domain.model.TaskState
import ru.bradenix.trainer.featuretrain.presentation.NewTasksMerger
import ru.bradenix.trainer.featuretrain.presentation.SelfCheckUpdater
import ru.bradenix.trainer.featuretrain.presentation.TrainEvent

class TrainRulesTest {
    /**
     * Each criterion becomes a CriteriaModel with its max points and a 1-based index. earnedPoints
     * starts with one zero per criterion and the state starts Idle.
     */
    private fun task(id: Int, vararg criteria: Pair<String, Int>) = TaskModel(
        id, null, "", "", 1, emptyList(), "", TaskState.Idle, List(criteria.size) { 0 }, false, id, emptyList(), false,
        emptyList(), emptyList(), criteria.mapIndexed { i, (name, max) -> CriteriaModel(max, i + 1, name, "") }, id, emptyList(),
    )

    @Test
    fun serverValidOptionsMapToStates() {
        // Code 0, like 2, maps to Incorrect.
        assertEquals(listOf(TaskState.Correct, TaskState.Incorrect, TaskState.SemiCorrect, TaskState.Incorrect),
            listOf(1, 2, 3, 0).map(TaskState::fromInt))
    }

    @Test
    fun onlyCriteriaWithoutTheAutoCheckAreSelfChecked() {
        assertTrue(task(1, "К1" to 1, "К2" to 3).haveCriterias)
        // A criterion named "Автопроверка" doesn't count, so a task with only that one has no
        // self-check. With no criteria there is none either.
        assertFalse(task(2, "Автопроверка" to 2).haveCriterias)
        assertFalse(task(3).haveCriterias)
    }

    @Test
    fun selfCheckSumDecidesTheState() {
        var tasks = listOf(task(7, "К1" to 1, "К2" to 3))
        fun check(index: Int, point: Int) {
            // Each check applies a SelfCheckUpdater built from the first task to the current list
            // and replaces the list with its result.
            tasks = SelfCheckUpdater(TrainEvent.SelfCheck(tasks[0], index, point))(tasks)
        }
        // K2 = 2 gives 2 of 4 points, a partial result.
        check(1, 2)
        assertEquals(TaskState.SemiCorrect, tasks[0].state)
        // Full points on both criteria, 1 + 3 = 4 of 4, give Correct.
        check(0, 1); check(1, 3)
        assertEquals(TaskState.Correct to listOf(1, 3), tasks[0].state to tasks[0].earnedPoints)
        // Zero points on every criterion give Incorrect.
        check(0, 0); check(1, 0)
        assertEquals(TaskState.Incorrect, tasks[0].state)
    }

    @Test
    fun anAdPageStandsBetweenLoadedPages() {
        val first = listOf(task(1), task(2))
        val merged = NewTasksMerger(Result.Success(listOf(task(3))))(first)
        // An entry with id -1 is placed between the old page and the new one. Its taskNumber is
        // the value asserted next.
        assertEquals(listOf(1, 2, -1, 3), merged.map { it.id })
        assertEquals(-28392248, merged[2].taskNumber)
        // An empty new page returns the list unchanged, with no ad entry.
        assertEquals(first, NewTasksMerger(Result.Success(emptyList()))(first))
    }

    @Test
    fun negatedSetSymbolsInATutorReplyKeepTheirMeaning() {
        assertEquals("x ∉ A, ∄ y", "x \\not\\in A, \\nexists y".replaceCodeMarkdown())
    }
}
