/*
 * Builds the task-selection repository from the feature's API and a connection checker. The
 * implementation receives these arguments in the reverse order of this factory's parameters.
 */
package ru.bradenix.trainer.feature_taskselection.di

import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.feature_taskselection.data.TasksSelectionApi
import ru.bradenix.trainer.feature_taskselection.data.TasksSelectionRepositoryImpl
import ru.bradenix.trainer.feature_taskselection.domain.TasksSelectionRepository

internal object TasksSelectionModule {
    fun subjectsRepository(
        api: TasksSelectionApi,
        checkConnection: ConnectionChecker,
    ): TasksSelectionRepository {
        return TasksSelectionRepositoryImpl(checkConnection, api)
    }
}
