/*
 * Contract that supplies subject lists as a Flow, possibly several over time.
 */
package ru.bradenix.trainer.coredomain

import kotlinx.coroutines.flow.Flow

interface SubjectsProvider {
    fun subjects(): Flow<List<SubjectModel>>
}
