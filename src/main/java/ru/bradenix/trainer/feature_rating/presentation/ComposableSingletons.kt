/*
 * Holds reusable composable lambdas for the rating screen: a hint icon, a divider, a hint title
 * and a loading card. Each is created once as a field of this object, and callers pass it as a
 * slot.
 */
package ru.bradenix.trainer.feature_rating.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lightbulb
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.coreui.extension.horizontal
import ru.bradenix.trainer.coreui.extension.systemBarsExtendedPadding
import ru.bradenix.trainer.feature_rating.R

object ComposableSingletonsRatingContentKt {
  /**
   * The content description is null, so accessibility services treat the icon as decorative.
   */
  internal val hintIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.Lightbulb,
        contentDescription = null,
        tint = Theme.colorScheme.onBackground
    )
  }

  /**
   * The outline color keeps dividers matching other outlined elements of the theme.
   */
  internal val outlineDivider: @Composable () -> Unit = {
    HorizontalDivider(
        color = Theme.colorScheme.outline
    )
  }

  /**
   * The Boolean argument is ignored, so both values show the same text. The RowScope receiver
   * means it can only be invoked inside a Row.
   */
  internal val hintTitle: @Composable RowScope.(Boolean) -> Unit = { _ ->
    Text(
        text = stringResource(R.string.rating_hint_title),
        modifier = Modifier.padding(start = 8.dp),
        letterSpacing = 0.sp,
        style = Theme.typography.titleMedium
    )
  }

  /**
   * The AnimatedVisibilityScope receiver makes this content for AnimatedVisibility.
   */
  internal val loadingCard: @Composable AnimatedVisibilityScope.() -> Unit = {
    val spacing = 16.dp
    Row(
        modifier = Modifier.fillMaxWidth()
                .padding(spacing)
                .padding(WindowInsets.systemBarsExtendedPadding.horizontal)
            .background(Theme.colorScheme.background, Theme.shapes.midLarge)
            .padding(spacing)
    ) {
      // Progress indicator shown inside the card
      LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
    }
  }
}
