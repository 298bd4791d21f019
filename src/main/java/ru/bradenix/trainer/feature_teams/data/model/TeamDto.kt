package ru.bradenix.trainer.feature_teams.data.model

import ru.bradenix.trainer.feature_teams.domain.Member
import ru.bradenix.trainer.feature_teams.domain.TeamInfo

/** The user's team; field names are the wire keys. */
data class TeamDto(
    val id: Int,
    val name: String,
    val avatar_url: String?,
    val invite_code: String,
    val owner: MemberDto,
    val members: List<MemberDto>,
    val rank: Int,
    val points: Int,
)

data class MemberDto(
    val id: Int,
    val first_name: String,
    val last_name: String,
    val avatar: String?,
    val last_trained: String?,
    val app_metrica_id: String?,
)

fun MemberDto.asDomain() = Member(id, last_trained.orEmpty(), first_name, last_name, avatar, app_metrica_id)

/** The push texts are the user's saved ones; they travel with the team for the push block. */
fun TeamDto.asDomain(pushTitle: String, pushSubtitle: String) = TeamInfo(
    id = id,
    name = name,
    image = avatar_url,
    inviteCode = invite_code,
    owner = owner.asDomain(),
    members = members.map { it.asDomain() },
    ratingPosition = rank,
    pointsCount = points,
    pushTitle = pushTitle,
    pushSubtitle = pushSubtitle,
)
