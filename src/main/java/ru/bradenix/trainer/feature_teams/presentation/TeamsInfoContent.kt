/*
 * Shows a team's name and member count, centered in a column with gaps of 16, 4 and 28 dp. The
 * name is read from the shared teamName state during composition. Edits made through the text
 * field in TeamDetailsContent therefore appear here on the next recomposition, with no event sent
 * to the component.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_teams.R
import ru.bradenix.trainer.feature_teams.domain.TeamInfo

internal class TeamsInfoContent(
    private val info: TeamInfo,
    private val teamName: MutableState<String>,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val infoValue = info
        val teamNameState = teamName
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = teamNameState.value,
                textAlign = TextAlign.Center,
                style = Theme.typography.e,
            )

            Spacer(modifier = Modifier.height(4.dp))

            // The member count is used twice: it picks the plural form and also fills that form's
            // placeholder. With 3 members, the form for 3 is shown with 3 in it, and an empty
            // member list uses the form for 0.
            Text(
                text = pluralStringResource(
                    R.plurals.teams_members_count,
                    infoValue.members.size,
                    infoValue.members.size,
                ),
                color = Theme.colorScheme.outlineVariant,
                textAlign = TextAlign.Center,
                style = Theme.typography.j,
            )

            Spacer(modifier = Modifier.height(28.dp))
        }

    }

}
