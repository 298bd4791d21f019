/*
 * Data holder for one team member; avatar and appMetricaId may be null.
 */
package ru.bradenix.trainer.feature_teams.domain

data class Member(
    val id: Int,
    val lastTrained: String,
    val name: String,
    val surname: String,
    val avatar: String?,
    val appMetricaId: String?,
)
