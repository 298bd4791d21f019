/*
 * Describes one comment on a tok, with an optional forwarding user and nested replies of the same
 * shape.
 */
package ru.jaltebex.trainer.feature_egetok.data

data class CommentDto(
    val content: String,
    val forward_user: AccountDto?,
    val id: Int,
    val subcomments: List<CommentDto>?,
    val tiktok: Int,
    val user: AccountDto
)
