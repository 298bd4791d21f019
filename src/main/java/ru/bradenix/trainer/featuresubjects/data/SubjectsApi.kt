/*
 * Declares the Retrofit GET endpoint that returns training subjects as DTOs, wrapped in a
 * Response.
 */
package ru.bradenix.trainer.featuresubjects.data

import retrofit2.Response
import retrofit2.http.GET

import ru.bradenix.trainer.coredata.model.SubjectDto

interface SubjectsApi {
    @GET("api/v1/subject/train/")
    suspend fun subjects(): Response<List<SubjectDto>>
}
