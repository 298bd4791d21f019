/*
 * After a 10 ms pause, copies every list the subjects repository emits into subjectListState. Each
 * emission replaces the previous list.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun DefaultEgeTokComponent.getSubjectsTask() {
    delay(10)
    egeTokRepository.subjectsRepository.subjects().collect { list ->
        subjectListState.update(SubjectsListReplacementLambda(list))
    }
}
