/*
 * Creates the task-selection API from the Retrofit instance marked as authorized, so its requests
 * use that client.
 */
package ru.bradenix.trainer.feature_taskselection.di

import retrofit2.Retrofit
import ru.bradenix.trainer.coredata.di.AuthorizedRetrofit
import ru.bradenix.trainer.feature_taskselection.data.TasksSelectionApi

internal object TasksSelectionNetworkModule {
    fun api(@AuthorizedRetrofit retrofit: Retrofit): TasksSelectionApi {
        return retrofit.create(TasksSelectionApi::class.java)
    }
}
