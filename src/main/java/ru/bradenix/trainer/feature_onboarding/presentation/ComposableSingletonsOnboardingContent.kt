/*
 * Composable lambdas kept as top-level values supply the onboarding screen's button labels, title,
 * loading spinner, code-error message and an empty sheet body, so each call site can pass the same
 * instance as a content slot. The receiver types follow where each lambda goes:
 * AnimatedContentScope and AnimatedVisibilityScope ones are for animated containers, and RowScope
 * ones fill button rows. All text comes from this module's string resources, with typography and
 * colours from Theme.
 */
package ru.bradenix.trainer.feature_onboarding.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.icons.Telegram
import ru.bradenix.trainer.feature_onboarding.R

/**
 * The Boolean is the animated target state: true shows the start label and false the continue
 * label, so changing it animates between the two strings.
 */
internal val onboardingButtonText: @Composable AnimatedContentScope.(Boolean) -> Unit =
    { isStart ->
        Text(
            text = stringResource(id = if (isStart) R.string.onboarding_start else R.string.onboarding_continue),
            style = Theme.typography.bodyLarge
        )
    }

/**
 * Title text is capped at three lines.
 */
internal val onboardingTitle: @Composable AnimatedVisibilityScope.() -> Unit =
    {
        Text(
            text = stringResource(id = R.string.onboarding_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            maxLines = 3,
            style = Theme.typography.titleLarge
        )
    }

/**
 * Padding is applied before size, so the spinner takes 44.dp of width: a 20.dp gap and then a
 * 24.dp circle.
 */
internal val onboardingLoadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit =
    {
        CircularProgressIndicator(
            modifier = Modifier.padding(start = 20.dp).size(24.dp),
            color = Theme.colorScheme.outlineVariant,
            strokeWidth = 2.5.dp,
            strokeCap = StrokeCap.Round
        )
    }

/**
 * Meant for AnimatedVisibility, so the error and its top gap appear and collapse together.
 */
internal val onboardingCodeError: @Composable AnimatedVisibilityScope.() -> Unit =
    {
        Column {
            // The 8.dp gap sits inside the animated column, so no space is left above the field
            // while the error is hidden.
            Spacer(modifier = Modifier.height(height = 8.dp))
            Text(
                text = stringResource(id = R.string.onboarding_enter_code_error),
                modifier = Modifier.fillMaxWidth(),
                color = Theme.colorScheme.incorrect,
                style = Theme.typography.bodyMedium
            )
        }
    }

/**
 * This button shows a label only, with no Telegram icon, unlike the bot buttons below.
 */
internal val botNotSendingButtonContent: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(id = R.string.onboarding_bot_not_sending),
            style = Theme.typography.bodyLarge
        )
    }

/**
 * The Function3 argument is ignored and nothing is drawn, which gives the sheet an empty body.
 */
internal val emptySheetContent: @Composable ColumnScope.(Function3<*, *, *, *>) -> Unit =
    { _ ->
        // The sheet renders no content.
    }

/**
 * Text, an 8.dp spacer, then an icon with a null contentDescription, so the icon is only
 * decoration beside the label.
 */
internal val firstGoBackToBotButtonContent: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(id = R.string.goback_tg_bot),
            style = Theme.typography.bodyLarge
        )
        Spacer(Modifier.width(width = 8.dp))
        Icon(imageVector = Icons.Telegram, contentDescription = null)
    }

/**
 * Same content as firstGoBackToBotButtonContent, kept as a separate instance.
 */
internal val secondGoBackToBotButtonContent: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(id = R.string.goback_tg_bot),
            style = Theme.typography.bodyLarge
        )
        Spacer(Modifier.width(width = 8.dp))
        Icon(imageVector = Icons.Telegram, contentDescription = null)
    }

/**
 * Same text-spacer-icon layout, with the start-bot string as the label.
 */
internal val startBotButtonContent: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(id = R.string.start_tg_bot),
            style = Theme.typography.bodyLarge
        )
        Spacer(Modifier.width(width = 8.dp))
        Icon(imageVector = Icons.Telegram, contentDescription = null)
    }
