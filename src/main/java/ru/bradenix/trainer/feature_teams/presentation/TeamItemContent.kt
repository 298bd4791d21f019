/*
 * Draws a team's header: a 100 dp picture loaded from teamImageUri with a placeholder, above the
 * team name and member count. The name and count are shown only while edit mode is off. Because
 * isEditMode is read here, flipping it recomposes this item and animates the info block in or out.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import r.h_2

import ru.bradenix.trainer.coreui.composables.BoxAnimatedVisibility
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.feature_teams.domain.TeamInfo

internal class TeamItemContent(
    private val teamImageUri: MutableState<String?>,
    private val isEditMode: MutableState<Boolean>,
    private val info: TeamInfo,
    private val teamName: MutableState<String>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {

        Picture(
            modifier = Modifier.size(100.dp),
            model = teamImageUri.value,
            colorFilter = h_2.a,
            placeholder = ComposableSingletonsTeamsContentKt.lambda5,
        )

        // The visibility scope is passed on as the scope argument of TeamsInfoContent.
        BoxAnimatedVisibility(
            visible = !isEditMode.value,
        ) {
            TeamsInfoContent(
                info = info,
                teamName = teamName,
            )(this)
        }

    }

}
