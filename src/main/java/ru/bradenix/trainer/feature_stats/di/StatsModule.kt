/*
 * Binds StatsRepositoryImpl and TrainDaysWidgetUpdaterImpl to the stats feature's repository and
 * widget-updater interfaces, so callers inject only the interfaces.
 */
package ru.bradenix.trainer.feature_stats.di

import dagger.Binds
import dagger.Module
import ru.bradenix.trainer.feature_stats.data.StatsRepositoryImpl
import ru.bradenix.trainer.feature_stats.domain.StatsRepository
import ru.bradenix.trainer.feature_stats.domain.TrainDaysWidgetUpdater

@Module
internal interface StatsModule {
    @Binds
    fun repository(impl: StatsRepositoryImpl): StatsRepository

    @Binds
    fun updater(impl: TrainDaysWidgetUpdaterImpl): TrainDaysWidgetUpdater
}
