package ru.jaltebex.trainer.feature_egetok.domain

/**
 * One comment of a tok with its replies; forwardName is the author of the comment replied to.
 */
data class Comment(
    val id: Int,
    val name: String,
    val avatar: String?,
    val content: String,
    val forwardName: String?,
    val subcomments: List<Comment>,
)
