/*
 * Holds one student solution with its author, creation string, text, image strings and like,
 * dislike and comment counts.
 */
package ru.bradenix.trainer.featuretrain.domain.model

data class StudentSolution(
    val id: Int,
    val author: Student,
    val created: String,
    val text: String,
    val images: List<String>,
    val likesCount: Int,
    val dislikesCount: Int,
    val commentsCount: Int,
) {
    companion object {
        /**
         * Built once on first access through synchronized lazy initialization, then shared; every
         * string is empty, every count zero, and both solution and author ids are -1.
         */
        val Default by lazy {
            StudentSolution(
                id = -1,
                author = Student(
                    name = "",
                    surname = "",
                    avatar = null,
                    id = -1
                ),
                created = "",
                text = "",
                images = emptyList(),
                likesCount = 0,
                dislikesCount = 0,
                commentsCount = 0
            )
        }
    }
}
