/*
 * Models one video item with its subject, task, author and counters, and exposes each counter as
 * text formatted by prettyCount.
 */
package ru.jaltebex.trainer.feature_egetok.domain

import ru.bradenix.trainer.coredomain.TaskNumberModel
import ru.bradenix.trainer.coredomain.prettyCount

data class EgeTok(
    val id: Int,
    val url: String,
    val subjectName: String?,
    val subjectId: Int,
    val task: TaskNumberModel?,
    val description: String,
    val account: Account?,
    val views: Int,
    val likes: Int,
    val reposts: Int,
    val comments: Int,
    val isLiked: Boolean
) {
    /**
     * Each text is built on first read and then cached, and the counters are vals, so the cache
     * never goes stale; body properties stay out of equals and copy.
     */
    val viewsCount: String by lazy { prettyCount(views) }
    val likesCount: String by lazy { prettyCount(likes) }
    val repostsCount: String by lazy { prettyCount(reposts) }
    val commentsCount: String by lazy { prettyCount(comments) }
}
