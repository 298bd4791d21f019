package ru.bradenix.trainer.feature_minigames

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.coredata.cache.ObjectsSaverImpl
import ru.bradenix.trainer.coredata.di.GsonModule
import ru.bradenix.trainer.feature_minigames.data.MinigameStatsRepositoryImpl
import ru.bradenix.trainer.feature_minigames.domain.MinigameStats
import ru.bradenix.trainer.feature_minigames.domain.QuestionStat
import ru.bradenix.trainer.feature_minigames.presentation.components.distinctRandom

@RunWith(RobolectricTestRunner::class)
class MinigameDataTest {
    @Test
    fun statsAreStoredPerGameAndAMissingGameHasTheDefault() {
        val repository = MinigameStatsRepositoryImpl(
            ObjectsSaverImpl(ApplicationProvider.getApplicationContext(), GsonModule.jsonParser(GsonModule.gson()))
        )
        val stats = MinigameStats(1, 2, mapOf(3 to QuestionStat(1, 0), 7 to QuestionStat(0, 2)))
        runBlocking { repository.storeStats("verbs", stats) }
        assertEquals(stats, runBlocking { repository.getStats("verbs") })
        assertEquals(MinigameStats.Default, runBlocking { repository.getStats("dates") })
    }

    @Test
    fun distinctRandomNeverRepeatsTheLastPick() {
        val picks = List(200) { listOf(1, 2).distinctRandom() }
        assertTrue(picks.zipWithNext().none { (a, b) -> a == b })
        assertEquals(5, listOf(5).distinctRandom())
    }
}
