/*
 * Supplies three composable lambdas for the streak screen: a localized title, a streak icon, and a
 * Boolean-driven body meant to run inside an AnimatedContent scope. The icon and the outlined
 * placeholder take their colors from the app theme.
 */
package ru.bradenix.trainer.feature_streak.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import icons.StreakIcon
import ru.bradenix.trainer.core_ui.R as CoreUiR
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_streak.R

// Title of the streak screen.
internal val lambda1: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.streak_title),
    )
}

/**
 * The icon is decorative (no content description) and uses the theme's onBackground tint.
 */
internal val lambda2: @Composable () -> Unit = {
    Icon(
        imageVector = StreakIcon,
        contentDescription = null,
        tint = Theme.colorScheme.onBackground,
    )
}

// Done mark when the target is reached, otherwise an outlined empty box of the same size.
internal val lambda3: @Composable AnimatedContentScope.(Boolean) -> Unit = { target ->
    if (target) {
        // FillBounds stretches the drawable to exactly 28dp square, whatever its aspect ratio.
        Image(
            painter = painterResource(CoreUiR.drawable.ic_done_green),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            contentScale = ContentScale.FillBounds,
        )
    } else {
        // The 28dp size matches the done image, so swapping states keeps the layout steady; only
        // the 1.5dp circular border in the outline color is drawn.
        Spacer(
            modifier = Modifier
                .size(28.dp)
                .border(1.5.dp, Theme.colorScheme.outline, CircleShape),
        )
    }
}
