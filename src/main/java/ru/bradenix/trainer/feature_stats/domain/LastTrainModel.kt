/*
 * Summarizes one past training session's answer counts, with a factory that builds a placeholder
 * entry flagged isDemo.
 */
package ru.bradenix.trainer.feature_stats.domain

import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coredomain.date.DateFormat

data class LastTrainModel(
    val slug: Slug?,
    val correctCount: Int,
    val semicorrectCount: Int,
    val incorrectCount: Int,
    val type: String?,
    val created: String,
    val isDemo: Boolean = false,
) {

    val total by lazy { incorrectCount + semicorrectCount + correctCount }

    companion object {
        /**
         * Picks a random Slug and stamps the current date string on each call; the fixed counts
         * give a total of 121.
         */
        fun Demo() = LastTrainModel(
            slug = Slug.entries.random(),
            correctCount = 78,
            semicorrectCount = 32,
            incorrectCount = 11,
            type = "По номерам",
            created = DateFormat.getCurrentDateString(),
            isDemo = true
        )
    }
}
