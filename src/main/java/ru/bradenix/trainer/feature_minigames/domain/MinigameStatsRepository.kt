/*
 * Contract for loading and saving one MinigameStats record per game name.
 */
package ru.bradenix.trainer.feature_minigames.domain

interface MinigameStatsRepository {

    suspend fun getStats(gameName: String): MinigameStats

    suspend fun storeStats(gameName: String, stats: MinigameStats): MinigameStats
}
