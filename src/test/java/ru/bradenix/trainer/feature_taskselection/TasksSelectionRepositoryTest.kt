package ru.bradenix.trainer.feature_taskselection

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.TaskNumberModel
import ru.bradenix.trainer.feature_taskselection.data.TopicDto
import ru.bradenix.trainer.feature_taskselection.data.asDomain
import ru.bradenix.trainer.feature_taskselection.di.TasksSelectionModule
import ru.bradenix.trainer.feature_taskselection.di.TasksSelectionNetworkModule
import ru.bradenix.trainer.feature_taskselection.domain.SubjectFilter

@RunWith(RobolectricTestRunner::class)
class TasksSelectionRepositoryTest {

    @Test
    fun numbersTopicsAndTrialVariantsLoadForTheSubject() = TestBackend().use { backend ->
        val repository = TasksSelectionModule.subjectsRepository(TasksSelectionNetworkModule.api(backend.retrofit), backend.checker)
        runBlocking {
            // Each cast throws if its call returned an error.
            val numbers = (repository.taskNumbers(2) as Result.Success).data
            assertEquals(listOf(1, 2, 4, 8, 27), numbers.map { it.number })
            val topics = (repository.taskTopics(2) as Result.Success).data
            assertEquals(listOf("1", "2", "3"), topics.map { it.number })
            assertEquals(listOf("1.1", "1.2"), topics[0].subtopics.map { it.number })
            val groups = (repository.trialVariants(2) as Result.Success).data
            // single() fails unless exactly one group of variants comes back.
            assertEquals(listOf(61, 62), groups.single().variants.map { it.id })
        }
    }

    @Test
    fun topicsFollowTheCodifierNumbersAndSubjectFilterDropsSecondPartNumbers() {
        // The code fills both string fields, and the fourth argument is true only when subtopics
        // are given.
        fun topic(code: String, sub: List<TopicDto> = emptyList()) = TopicDto(code, null, code.hashCode(), sub.isNotEmpty(), code, 1, sub)
        val root = topic("4", listOf(topic("4.10"), topic("4.2"), topic("4.1"))).asDomain()
        // The order is numeric, not textual: as strings "4.10" sorts before "4.2", but here it
        // comes last.
        assertEquals(listOf("4.1", "4.2", "4.10"), root.subtopics.map { it.number })
        val numbers = listOf(26, 27, 28).map { TaskNumberModel(it, it) }
        // Of 26, 27 and 28, the filter for subject 2 keeps only 26.
        assertEquals(listOf(26), SubjectFilter.get(2).execute(numbers).map { it.number })
    }
}
