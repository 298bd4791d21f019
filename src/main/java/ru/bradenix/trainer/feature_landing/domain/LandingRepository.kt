package ru.bradenix.trainer.feature_landing.domain

import kotlinx.coroutines.flow.Flow

interface LandingRepository {
    /**
     * The element type is unspecified, so collectors must cast what they receive.
     */
    fun daysLeft(): Flow<*>

    fun getLessonSelection(): Flow<*>

    suspend fun registerOpen()
}
