package ru.jaltebex.trainer.feature_egetok.presentation

import kotlinx.coroutines.delay
import ru.bradenix.trainer.coredomain.Result

internal suspend fun DefaultEgeTokComponent.getSubjectsTask() {
    delay(10)
    // Results other than success leave the subject list as it is.
    egeTokRepository.subjectsRepository.subjects().collect { result ->
        when (result) {
            is Result.Success -> subjectListState.update(SubjectsListReplacementLambda(result.data))
            else -> {}
        }

    }
}
