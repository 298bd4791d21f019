/*
 * Domain contract for team operations: most calls are suspend functions returning Result, wrapping
 * either TeamInfo or Unit, while kick status is observed as a Flow.
 */
package ru.bradenix.trainer.feature_teams.domain

import kotlinx.coroutines.flow.Flow
import ru.bradenix.trainer.coredomain.Result

interface TeamsRepository {
    /**
     * Kick status is a stream rather than a one-shot value.
     */
    fun isKickedByAdmin(): Flow<Boolean>

    suspend fun updatePushInfo(
        title: String,
        subtitle: String,
    )

    suspend fun getTeamInfo(): Result<TeamInfo>
    suspend fun createTeam(
        name: String,
        imageUri: String?,
    ): Result<TeamInfo>

    suspend fun updateTeam(
        teamId: Int,
        name: String,
        imageUri: String?,
    ): Result<TeamInfo>

    suspend fun updateInviteCode(teamId: Int): Result<TeamInfo>

    suspend fun deleteMember(
        teamId: Int,
        memberId: Int,
    ): Result<TeamInfo>

    suspend fun sendPush(
        teamId: Int,
        memberId: Int? = null,
    ): Result<Unit>

    suspend fun checkInviteCode(code: String): Result<TeamInfo>
    suspend fun leaveTeam(teamId: Int): Result<Unit>
}
