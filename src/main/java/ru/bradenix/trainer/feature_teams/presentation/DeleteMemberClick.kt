/*
 * Click callback that gets the delete-member sheet ready for one member. It clears the deleted
 * flag, stores this member's id and then sets the sheet's visibility flag.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.d0_2

import ru.bradenix.trainer.feature_teams.domain.Member

internal class DeleteMemberClick(
    private val member: Member,
    private val isDeleted: d0_2,
    private val deletingMemberId: d0_2,
    private val isDeletingSheetVisible: d0_2,
) : () -> Unit {
    override fun invoke() {
        // The flag is reset and the id stored before the visibility flag is set, so the sheet is
        // shown only after both are in place.
        isDeleted.value = false
        deletingMemberId.value = member.id
        isDeletingSheetVisible.value = true
    }
}
