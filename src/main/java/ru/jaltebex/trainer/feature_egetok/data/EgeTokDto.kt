/*
 * Carries one tok as returned by the server: video, description, like, view, comment and repost
 * counts, like flag, and optional author, subject and task number.
 */
package ru.jaltebex.trainer.feature_egetok.data

import androidx.annotation.Keep

@Keep
data class EgeTokDto(
    val account: AccountDto?,
    val count_comments: Int,
    val count_likes: Int,
    val count_reposts: Int,
    val count_views: Int,
    val is_liked: Boolean,
    val description: String,
    val id: Int,
    val subject: SubjectDto?,
    val task_number: TaskNumberDto?,
    val video: String
)
