/*
 * Reads and writes minigame statistics through ObjectsSaver, using the game name as the key, so
 * each game keeps its own record.
 */
package ru.bradenix.trainer.feature_minigames.data

import ru.bradenix.trainer.coredomain.ObjectsSaver
import ru.bradenix.trainer.feature_minigames.domain.MinigameStats
import ru.bradenix.trainer.feature_minigames.domain.MinigameStatsRepository

class MinigameStatsRepositoryImpl(
    private val objectsSaver: ObjectsSaver,
) : MinigameStatsRepository {
    /**
     * A null from restoreObject falls back to MinigameStats.Default with zero counts.
     */
    override suspend fun getStats(gameName: String): MinigameStats =
        objectsSaver.restoreObject(gameName, MinigameStats::class) ?: MinigameStats.Default

    override suspend fun storeStats(gameName: String, stats: MinigameStats): MinigameStats {
        objectsSaver.saveObject(gameName, stats)
        return stats
    }
}
