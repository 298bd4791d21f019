package ru.bradenix.trainer.feature_stats.data.model

/** A team's or member's subject counts for one month come in the same shape as the student's. */
internal typealias TeamSubjectStatsDto = SubjectStatsDto
