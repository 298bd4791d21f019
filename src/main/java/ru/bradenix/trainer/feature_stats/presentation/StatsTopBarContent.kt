package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_stats.R
import ru.bradenix.trainer.featureuser.domain.model.User

/** Top bar title: the team or demo title, otherwise the user's avatar that opens the profile. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun StatsTopBarContent(component: StatsComponent, scrollBehavior: TopAppBarScrollBehavior, user: User?) {
    // The team title takes priority over the standalone title; the avatar appears only when
    // neither flag is set.
    if (component.isForTeams) {
        Text(stringResource(R.string.stats_team_title))
    } else if (component.isStandalone) {
        Text(stringResource(R.string.stats_demo_top_title))
    } else {
        // Once content scrolls under the bar, the avatar background switches to surfaceVariant;
        // the colour fades rather than jumping.
        val color = animateColorAsState(
            if (scrollBehavior.state.overlappedFraction > 0.01f) Theme.colorScheme.surfaceVariant else Theme.colorScheme.background
        )
        // A missing user or avatar gives a null picture source, and the placeholder icon shows.
        Picture(
            model = user?.avatar,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(color.value)
                .clickable { component.onEvent(StatsEvent.OpenProfile) },
            shape = CircleShape,
            loading = { Icon(Icons.Rounded.Image, contentDescription = null, tint = Theme.colorScheme.outlineVariant) },
        )
    }
}
