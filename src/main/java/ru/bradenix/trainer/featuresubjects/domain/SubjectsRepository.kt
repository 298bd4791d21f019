/*
 * Domain contract for the subjects feature: it re-exposes the provider's subjects stream and adds
 * saving a new screen order.
 */
package ru.bradenix.trainer.featuresubjects.domain

import kotlinx.coroutines.flow.Flow

import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coredomain.SubjectsProvider

interface SubjectsRepository : SubjectsProvider {

    override fun subjects(): Flow<List<SubjectModel>>

    suspend fun updateScreenOrder(list: List<SubjectModel>)
}
