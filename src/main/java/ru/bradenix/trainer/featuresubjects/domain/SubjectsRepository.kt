package ru.bradenix.trainer.featuresubjects.domain

import kotlinx.coroutines.flow.h_2

import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coredomain.SubjectsProvider

interface SubjectsRepository : SubjectsProvider {

    override fun subjects(): h_2<List<SubjectModel>>

    /**
     * Persists the given list as the new screen order of subjects.
     */
    suspend fun updateScreenOrder(list: List<SubjectModel>)
}
