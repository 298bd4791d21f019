/*
 * Landing data contract: observable days left and lesson selections, plus recording an open.
 */
package ru.bradenix.trainer.feature_landing.domain

import kotlinx.coroutines.flow.Flow

interface LandingRepository {
    fun daysLeft(): Flow<Int>

    fun getLessonSelection(): Flow<List<LessonSelectionModel>>

    suspend fun registerOpen()
}
