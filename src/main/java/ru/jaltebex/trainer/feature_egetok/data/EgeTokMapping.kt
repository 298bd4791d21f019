/*
 * Converts feed DTOs into domain models. An absent subject, task or account stays null, except the
 * subject id.
 */
package ru.jaltebex.trainer.feature_egetok.data

import ru.bradenix.trainer.coredomain.TaskNumberModel
import ru.jaltebex.trainer.feature_egetok.domain.Account
import ru.jaltebex.trainer.feature_egetok.domain.Comment
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

/** A tok without a subject gets the subject id -1, as the inserted demo video does. */
internal fun EgeTokDto.asDomain() = EgeTok(
    id = id,
    url = video,
    subjectName = subject?.name,
    subjectId = subject?.id ?: -1,
    task = task_number?.let { TaskNumberModel(it.id, it.value) },
    description = description,
    account = account?.let { Account(it.id, it.name, it.avatar) },
    views = count_views,
    likes = count_likes,
    reposts = count_reposts,
    comments = count_comments,
    isLiked = is_liked,
)

/**
 * Replies are mapped recursively, so a thread of any depth keeps its shape, and null subcomments
 * become an empty list.
 */
internal fun CommentDto.toComment(): Comment = Comment(
    id = id,
    name = user.name,
    avatar = user.avatar,
    content = content,
    forwardName = forward_user?.name,
    subcomments = subcomments.orEmpty().map { it.toComment() },
)
