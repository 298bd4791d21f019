/*
 * Suspending lookups, keyed by subject id, that return a subject's task numbers, topic tree and
 * grouped trial variants, each wrapped in Result.
 */
package ru.bradenix.trainer.feature_taskselection.domain

import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.TaskNumberModel

interface TasksSelectionRepository {
    suspend fun taskNumbers(subjectId: Int): Result<List<TaskNumberModel>>
    suspend fun taskTopics(subjectId: Int): Result<List<Topic>>
    suspend fun trialVariants(subjectId: Int): Result<List<TrialVariantGroup>>
}
