/*
 * Dagger module binding RatingRepositoryImpl to RatingRepository, so injection sites request only
 * the interface.
 */
package ru.bradenix.trainer.feature_rating.di

import dagger.Binds
import dagger.Module
import ru.bradenix.trainer.feature_rating.data.RatingRepositoryImpl
import ru.bradenix.trainer.feature_rating.domain.RatingRepository

@Module
internal interface RatingModule {
    @Binds
    fun repository(impl: RatingRepositoryImpl): RatingRepository
}
