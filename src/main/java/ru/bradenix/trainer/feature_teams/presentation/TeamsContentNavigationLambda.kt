/*
 * Builds the no-argument back or close action for the teams screen. While edit mode is on and team
 * info is available, it cancels editing: it writes the saved name and image back into the state
 * objects and turns edit mode off. Otherwise it sends OnBack to the component. The private
 * extension properties below route every read and write of these states through same-named
 * functions that take the state object.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

import ru.bradenix.trainer.feature_teams.domain.TeamInfo

internal class TeamsContentNavigationLambda(
    private val component: TeamsComponent,
    private val teamInfo: Any,
    private val isEditMode: MutableState<Boolean>,
    private val teamName: MutableState<String>,
    private val teamImageUri: MutableState<String>,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {

        // The also block runs even when the team info is null, and then it falls to the else
        // branch, so a missing team info always means navigating back.
        teamInfo.teamInfoValue.also { localTeamInfo ->
            if (isEditMode.isEditModeTrue && localTeamInfo != null) {

                // Leaving edit mode restores the saved team values
                teamName.name = localTeamInfo.name.trim { it.isWhitespace() || it == '\u3164' }
                teamImageUri.photoUri = localTeamInfo.image
                isEditMode.isEditMode = false

            } else {

                component.onEvent(TeamsEvent.OnBack)
            }
        }
    }
}

/**
 * The teamInfo field is typed Any, and this property alone turns it into a nullable TeamInfo.
 */
private val Any.teamInfoValue: TeamInfo?
    get() = teamInfo(this)

private val MutableState<Boolean>.isEditModeTrue: Boolean
    get() = isEditMode(this)

private var MutableState<Boolean>.isEditMode: Boolean
    get() = isEditMode(this)
    set(value) {
        setIsEditMode(this, value)
    }

private var MutableState<String>.name: String
    get() = teamName(this)
    set(value) {
        setTeamName(this, value)
    }

private var MutableState<String>.photoUri: String
    get() = teamImageUri(this)
    set(value) {
        setTeamImageUri(this, value)
    }
