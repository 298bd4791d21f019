/*
 * Switches a team list item between its edit and view layouts, animating the change whenever
 * isEditMode flips. AnimatedContent gives each layout its own target value, so during the
 * transition the outgoing and incoming states render the two branches of TeamDetailsContent at
 * once.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import ru.bradenix.trainer.feature_teams.domain.TeamInfo

internal class TeamsListItemContent(
    private val isEditMode: MutableState<Boolean>,
    private val isAvatarSelectionVisible: MutableState<Boolean>,
    private val teamName: MutableState<String>,
    private val component: TeamsComponent,
    private val info: TeamInfo,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        AnimatedContent(
            targetState = isEditMode.value,
        ) { targetState ->
            TeamDetailsContent(
                isAvatarSelectionVisible = isAvatarSelectionVisible,
                teamName = teamName,
                component = component,
                info = info,
            )(this, targetState)
        }

    }

}
