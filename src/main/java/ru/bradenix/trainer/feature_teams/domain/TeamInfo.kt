package ru.bradenix.trainer.feature_teams.domain

import ru.bradenix.trainer.coredomain.UserInfoModel

/** The user's team with its members and the push texts the user sends to them. */
data class TeamInfo(
    val id: Int,
    val name: String,
    val image: String?,
    val inviteCode: String,
    val owner: Member,
    val members: List<Member>,
    val ratingPosition: Int,
    val pointsCount: Int,
    val pushTitle: String,
    val pushSubtitle: String,
    val isDemo: Boolean = false,
) {
    val isNotDemo get() = !isDemo

    fun isCreator(user: UserInfoModel?) = user != null && user.id == owner.id

    companion object {
        /** Stands in when the user has no team (or it cannot be loaded). */
        val Demo by lazy {
            val owner = Member(-1, "", "", "", null, null)
            TeamInfo(-1, "", null, "", owner, listOf(owner), 0, 0, "", "", isDemo = true)
        }
    }
}
