/*
 * Declares a binding that exposes MinigameStatsRepositoryImpl as the MinigameStatsRepository
 * interface.
 */
package ru.bradenix.trainer.feature_minigames.di

import ru.bradenix.trainer.feature_minigames.data.MinigameStatsRepositoryImpl
import ru.bradenix.trainer.feature_minigames.domain.MinigameStatsRepository

interface MinigamesModule {

    fun statsRepo(impl: MinigameStatsRepositoryImpl): MinigameStatsRepository
}
