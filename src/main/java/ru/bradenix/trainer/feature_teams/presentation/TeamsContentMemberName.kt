package ru.bradenix.trainer.feature_teams.presentation

import ru.bradenix.trainer.feature_teams.domain.TeamInfo

// Name of the member selected for deletion, or an empty string when there is none
internal val TeamsContentMemberName = { teamInfo: TeamInfo?, deletingMemberId: Int? ->
    teamInfo?.members?.find { it.id == deletingMemberId }?.name.orEmpty()
}
