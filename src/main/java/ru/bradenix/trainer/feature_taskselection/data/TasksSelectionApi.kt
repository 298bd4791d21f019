/*
 * Retrofit declarations for three GET endpoints, each filtered by one subject id query parameter,
 * returning raw Response lists of topics, trial variant groups and task numbers for the repository
 * to unwrap.
 */
package ru.bradenix.trainer.feature_taskselection.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface TasksSelectionApi {

    // ==================== Network ====================

    @GET("api/v1/homework/topic/")
    suspend fun getTopics(
        @Query("subject__in") subjectId: Int
    ): Response<List<TopicDto>>

    @GET("api/v1/trial-variant-group/")
    suspend fun getTrials(
        @Query("subject") subjectId: Int
    ): Response<List<TrialVariantGroupDto>>

    @GET("api/v1/homework/task/number/")
    suspend fun taskNumbers(
        @Query("part__subject") subjectId: Int
    ): Response<List<TaskNumberDto>>
}
