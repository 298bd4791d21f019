package ru.jaltebex.trainer.feature_egetok.presentation

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map

internal suspend fun DefaultEgeTokComponent.getSubjectsFromStoreTask() {
    delay(10)
    // Every store emission is mapped to its selected subjects, and each one replaces the state.
    egeTokRepository.dataStore.data.map {
        egeTokRepository.selectedSubjects(it)
    }.collect {
        subjectsState.update(SubjectsDataReplacementLambda(it))
    }
}
