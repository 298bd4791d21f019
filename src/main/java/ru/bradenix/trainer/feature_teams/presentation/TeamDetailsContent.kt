/*
 * Renders the body of a team card in one of two layouts, chosen by targetState, which
 * TeamsListItemContent takes from the edit-mode flag. In edit mode it passes an action that raises
 * the avatar-selection flag, shows a text field that writes straight into the shared teamName
 * state, and shows a secondary button that sends UpdateInviteCode(false) to the component. In view
 * mode it shows two side-by-side tiles for rating position and points count. The tiles animate
 * when those values change and send OpenGlobalRating or OpenPointsRating on tap. All state changes
 * go through the small action classes.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.v
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.TextInput
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_teams.R
import ru.bradenix.trainer.feature_teams.domain.TeamInfo

/**
 * The two MutableState fields are owned by the caller and only written here. Pass the same state
 * objects on every recomposition, or the remembered actions will be rebuilt.
 */
internal class TeamDetailsContent(
    private val isAvatarSelectionVisible: MutableState<Boolean>,
    private val teamName: MutableState<String>,
    private val component: TeamsComponent,
    private val info: TeamInfo,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        targetState: Boolean,
    ) {
        val teamNameState = teamName

        val componentValue = component
        val infoValue = info
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            when (targetState) {
                true -> {
                    // The action is keyed on the state object, so one instance survives
                    // recompositions. It is rebuilt only when a different MutableState is passed
                    // in.
                    val showAvatarSelectionAction = remember(isAvatarSelectionVisible) {
                        ShowAvatarSelectionAction(
                            isAvatarSelectionVisible = isAvatarSelectionVisible,
                        )
                    }

                    // The action only sets the flag to true, and this class never sets it back to
                    // false.
                    v.k(
                        onClick = showAvatarSelectionAction,
                        content = ComposableSingletonsTeamsContentKt.lambda7,
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // The field is controlled: each keystroke replaces teamName.value through
                    // UpdateTeamNameAction, and the recomposition that follows reads the new text
                    // back as value.
                    TextInput(
                        value = teamNameState.value,
                        onValueChange = remember(teamNameState) { UpdateTeamNameAction(teamName = teamNameState) },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = stringResource(R.string.teams_new_team_hint),
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // These are the default secondary colors with container and content
                    // overridden, so the button sits on the background color with primary-colored
                    // content. Its click sends UpdateInviteCode(false).
                    val colors = SecondaryButtonDefaults.colors
                    SecondaryButton(
                        onClick = HideInviteCodeAction(
                            component = componentValue,
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        colors = colors.copy(
                            containerColor = Theme.colorScheme.background,
                            contentColor = Theme.colorScheme.primary,
                        ),
                        content = ComposableSingletonsTeamsContentKt.lambda8,
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                }
                else -> {
                    // Both tiles have weight 1f, so they split the width left after the 8 dp gap
                    // equally; a 328 dp row gives each tile 160 dp.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The clip comes before background and clickable, so the rectangular
                        // background and the click indication are both cut to the large shape. A
                        // new ratingPosition animates the tile's content.
                        AnimatedContent(
                            targetState = infoValue.ratingPosition,
                            modifier = Modifier
                                .weight(1f)
                                .clip(Theme.shapes.large)
                                .background(color = Theme.colorScheme.background, shape = RectangleShape)
                                .clickable(
                                    onClick = OpenGlobalRatingAction(
                                        component = componentValue,
                                    ),
                                ),
                            content = ComposableSingletonsTeamsContentKt.lambda9,
                        )
                        // This tile is set up the same way as the rating tile, but it is keyed on
                        // pointsCount and opens the points rating.
                        AnimatedContent(
                            targetState = infoValue.pointsCount,
                            modifier = Modifier
                                .weight(1f)
                                .clip(Theme.shapes.large)
                                .background(color = Theme.colorScheme.background, shape = RectangleShape)
                                .clickable(
                                    onClick = OpenPointsRatingAction(
                                        component = componentValue,
                                    ),
                                ),
                            content = ComposableSingletonsTeamsContentKt.lambda10,
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }

    }

}
