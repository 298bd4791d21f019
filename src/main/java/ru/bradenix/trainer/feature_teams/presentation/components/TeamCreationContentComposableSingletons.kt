/*
 * Keeps four fixed composable lambdas for team creation as object values that are created once and
 * reused: a localized title, an avatar icon, content for an async image scope and a row label. The
 * last two pick their colors from Theme each time they compose.
 */
package ru.bradenix.trainer.feature_teams.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImageScope
import coil.compose.e_2
import icons.FeatureIcons
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_teams.R
import ru.bradenix.trainer.core_ui.R as CoreUiR

internal object TeamCreationContentComposableSingletons {

    val lambda1: @Composable () -> Unit = {
        Text(text = stringResource(R.string.teams_new_team))
    }

    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = FeatureIcons.avatar(),
            contentDescription = null,
        )
    }

    /**
     * Ignores its e_2 argument and always draws the same content: a rectangle filled with the
     * theme background and a centered camera icon.
     */
    val lambda3: @Composable SubcomposeAsyncImageScope.(e_2) -> Unit = {
        Box(
            modifier = Modifier.background(
                color = Theme.colorScheme.background,
                shape = RectangleShape,
            ),
            contentAlignment = Alignment.Center,
        ) {
            // The primary tint makes the icon stand out against the background fill.
            Icon(
                imageVector = ImageVector.vectorResource(CoreUiR.drawable.ic_camera),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = Theme.colorScheme.primary,
            )
        }
    }

    /**
     * The RowScope receiver lets this be passed as content to row-based components such as
     * buttons. It adds only one primary-colored labelLarge text.
     */
    val lambda4: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.teams_add_avatar)

        Text(
            text = text,
            color = Theme.colorScheme.primary,
            style = Theme.typography.labelLarge,
        )
    }
}
