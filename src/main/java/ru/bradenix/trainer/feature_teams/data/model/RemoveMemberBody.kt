package ru.bradenix.trainer.feature_teams.data.model

/** Field name is the wire key. */
data class RemoveMemberBody(val member_id: Int)
