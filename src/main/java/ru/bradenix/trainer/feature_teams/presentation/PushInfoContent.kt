/*
 * Draws the body of the animated push-info control. It shows a 24 dp progress spinner while
 * targetState is true, and otherwise a bell icon followed by the team's push title. The
 * AnimatedContentScope receiver means it can only be called inside such a scope, such as an
 * AnimatedContent content block.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_teams.domain.TeamInfo

@Composable
private fun AnimatedContentScope.PushInfoContent(info: TeamInfo, targetState: Boolean) {
    if (targetState)
        // Takes the surrounding content color so the spinner matches the tint of the row it
        // replaces.
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = LocalContentColor.current)
    else Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the bell as decorative, leaving the title text beside it
        // to carry the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_bell),
            contentDescription = null,
        )
        // Puts an 8 dp gap between the bell and the title.
        Spacer(Modifier.width(8.dp))
        Text(
            text = info.pushTitle,
            style = Theme.typography.j,
        )
    }
}
