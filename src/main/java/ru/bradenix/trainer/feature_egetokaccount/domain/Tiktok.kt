/*
 * Describes one video by its view count, id and video string.
 */
package ru.bradenix.trainer.feature_egetokaccount.domain

import ru.bradenix.trainer.coredomain.prettyCount

data class Tiktok(
    val views: Int,
    val id: Int,
    val video: String,
) {
    /**
     * Computed on first read and then cached, so prettyCount runs at most once per instance.
     */
    val viewsCount by lazy { prettyCount(views) }
}
