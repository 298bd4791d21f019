package ru.bradenix.trainer.featuresubjects

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.featuresubjects.data.SubjectsRepositoryImpl
import ru.bradenix.trainer.featuresubjects.di.SubjectsModule
import ru.bradenix.trainer.featuresubjects.di.SubjectsNetworkModule

@RunWith(RobolectricTestRunner::class)
class SubjectsRepositoryTest {
    @Test
    fun subjectsComeInTheFixedOrderThenTheSavedOne() = TestBackend().use { backend ->
        val repo = SubjectsRepositoryImpl(SubjectsNetworkModule.subjectsApi(backend.retrofit), backend.checker,
            SubjectsModule.provideSubjectsDataStore(backend.context))
        runBlocking {
            val fixed = repo.subjects().first()
            assertEquals(listOf(2, 3, 9), fixed.map { it.id })
            repo.updateScreenOrder(fixed.reversed())
            assertEquals(listOf(9, 3, 2), repo.subjects().first().map { it.id })
        }
    }
}
