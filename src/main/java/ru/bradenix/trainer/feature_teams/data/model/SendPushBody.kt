package ru.bradenix.trainer.feature_teams.data.model

/** A push to one member ([user_id]) or, with null, to the whole team; field names are wire keys. */
data class SendPushBody(
    val title: String,
    val message: String,
    val user_id: Int?,
)
