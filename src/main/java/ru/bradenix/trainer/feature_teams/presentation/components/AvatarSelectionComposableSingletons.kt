/*
 * Keeps two fixed composable lambdas, a localized title and an avatar icon, as object values that
 * are created once and shared by every caller.
 */
package ru.bradenix.trainer.feature_teams.presentation.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import icons.FeatureIcons
import ru.bradenix.trainer.feature_teams.R

internal object AvatarSelectionComposableSingletons {

    val lambda1: @Composable () -> Unit = {
        Text(text = stringResource(R.string.teams_choose_avatar))
    }

    /**
     * With a null description, screen readers skip this icon.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = FeatureIcons.avatar(),
            contentDescription = null,
        )
    }
}
