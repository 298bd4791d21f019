/*
 * Binds LandingRepository to LandingRepositoryImpl, so Dagger provides that implementation
 * wherever the interface is injected.
 */
package ru.bradenix.trainer.feature_landing.di

import dagger.Binds
import dagger.Module
import ru.bradenix.trainer.feature_landing.data.LandingRepositoryImpl
import ru.bradenix.trainer.feature_landing.domain.LandingRepository

@Module
internal interface LandingModule {
    @Binds
    fun repo(impl: LandingRepositoryImpl): LandingRepository
}
