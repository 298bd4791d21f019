/*
 * Lists the fixed variants of the invite code sheet, and each variant bundles the resource IDs for
 * its picture, title, subtitle and code label. Closed sets all four to null, so any code that
 * reads these fields must handle null.
 */
package ru.bradenix.trainer.feature_teams.presentation.components

import ru.bradenix.trainer.feature_teams.R

/**
 * The four values are Android resource IDs, a drawable for image and strings for the rest, and
 * they are nullable only so that Closed can carry none.
 */
sealed class RedeemCodeState(
    val image: Int?,
    val title: Int?,
    val subtitle: Int?,
    val inviteCodeTitle: Int?,
) {
    data object Closed : RedeemCodeState(
        image = null,
        title = null,
        subtitle = null,
        inviteCodeTitle = null
    )

    data object AfterTeamCreation : RedeemCodeState(
        image = R.drawable.teams_redeem1,
        title = R.string.teams_redeem_title1,
        subtitle = R.string.teams_redeem_subtitle1,
        inviteCodeTitle = R.string.teams_redeem_code_title1
    )

    /**
     * Reuses the first code label but has its own picture and texts.
     */
    data object ForMembersAdding : RedeemCodeState(
        image = R.drawable.teams_redeem2,
        title = R.string.teams_redeem_title2,
        subtitle = R.string.teams_redeem_subtitle2,
        inviteCodeTitle = R.string.teams_redeem_code_title1
    )

    data object UpdatedAfterDeletion : RedeemCodeState(
        image = R.drawable.teams_redeem1,
        title = R.string.teams_redeem_title3,
        subtitle = R.string.teams_redeem_subtitle3,
        inviteCodeTitle = R.string.teams_redeem_code_title3
    )

    /**
     * Differs from UpdatedAfterDeletion only in its subtitle.
     */
    data object UpdatedSimply : RedeemCodeState(
        image = R.drawable.teams_redeem1,
        title = R.string.teams_redeem_title3,
        subtitle = R.string.teams_redeem_subtitle4,
        inviteCodeTitle = R.string.teams_redeem_code_title3
    )
}
