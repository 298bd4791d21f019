/*
 * After a 10 ms pause, copies each emission of the repository's selectedSubjects into
 * subjectsState. It stays suspended for as long as the flow keeps emitting.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun DefaultEgeTokComponent.getSubjectsFromStoreTask() {
    delay(10)
    egeTokRepository.selectedSubjects.collect {
        subjectsState.update(SubjectsDataReplacementLambda(it))
    }
}
