/*
 * Settings card for minigames, drawn as a composable lambda with MinigameParamsScope as its
 * receiver. One rounded card toggles ExcludeSolved. A second card chooses the question direction
 * by removing or adding SecondMode. Every control calls updateParams with a newly built collection
 * and keeps no state of its own, so the display follows whatever params the scope supplies next.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.EnhancedCheckbox
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.icons.EnhancedRadioButton
import ru.bradenix.trainer.feature_minigames.R

/**
 * Shared parameters panel. It reads and writes state only through MinigameParamsScope's params and
 * updateParams.
 */
internal object MinigameParamsPanel {
  @JvmField
  var paramsContent: @Composable MinigameParamsScope.() -> Unit = {
    val toggleExcludeSolved: () -> Unit = {
      updateParams(
          if (params.contains(GameParam.ExcludeSolved)) params - GameParam.ExcludeSolved
          else params + GameParam.ExcludeSolved
      )
    }
    Column {
      // The whole row is clickable, so tapping the label toggles ExcludeSolved the same way the
      // checkbox does. Both use one toggle lambda.
      Row(
          modifier = Modifier
              .clip(RoundedCornerShape(16.dp))
              .background(Theme.colorScheme.background)
              .clickable(onClick = toggleExcludeSolved)
              .padding(16.dp),
          verticalAlignment = Alignment.CenterVertically
      ) {
        // weight(1f) gives the label all remaining width and pushes the checkbox to the row's
        // right edge. The end padding keeps a 16 dp gap between them.
        Text(
            text = stringResource(R.string.minigame_param_exclude_solved),
            modifier = Modifier.weight(1f).padding(end = 16.dp),
            style = Theme.typography.bodyLarge
        )
        // The checked state is derived from params on every recomposition and is never stored
        // locally.
        EnhancedCheckbox(params.contains(GameParam.ExcludeSolved), { toggleExcludeSolved() })
      }
      // Separates the two cards. Each card clips its own rounded background.
      Spacer(Modifier.height(16.dp))
      // This card is not clickable itself; only its two option rows react to taps.
      Column(
          modifier = Modifier
              .clip(RoundedCornerShape(16.dp))
              .background(Theme.colorScheme.background)
              .padding(16.dp)
      ) {
        Text(
            text = stringResource(R.string.minigame_param_game_mode),
            modifier = Modifier.padding(end = 16.dp),
            style = Theme.typography.bodyLarge
        )
        Spacer(Modifier.height(12.dp))
        // The divider, with its spacers, sets the heading apart from the two options below it.
        HorizontalDivider(color = Theme.colorScheme.divider)
        Spacer(Modifier.height(16.dp))
        // Without SecondMode the game asks in the first direction
        Row(
            modifier = Modifier.pointerInput(Unit) {
              // A tap removes SecondMode. If it is already absent, updateParams still receives an
              // unchanged copy.
              detectTapGestures { updateParams(params - GameParam.SecondMode) }
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
          // The color animates between onBackground and outlineVariant to mark which direction is
          // selected.
          Text(
              text = "\u0440\u0443\u0441->eng",
              modifier = Modifier.weight(1f).padding(end = 16.dp),
              color = animateColorAsState(
                  if (!params.contains(GameParam.SecondMode)) Theme.colorScheme.onBackground
                  else Theme.colorScheme.outlineVariant
              ).value,
              style = Theme.typography.bodyLarge
          )
          // This option is selected exactly when SecondMode is absent, and the other exactly when
          // it is present, so only one of the two is ever selected.
          EnhancedRadioButton(
              !params.contains(GameParam.SecondMode),
              { updateParams(params - GameParam.SecondMode) }
          )
        }
        // Space between the two option rows, which share the same layout.
        Spacer(Modifier.height(16.dp))
        // detectTapGestures reacts to taps without the ripple that clickable draws on the first
        // card. The row is also keyed on Unit, so its gesture handler is not restarted when params
        // change.
        Row(
            modifier = Modifier.pointerInput(Unit) {
              // distinct() keeps a single SecondMode when it is already present, so a repeated tap
              // leaves one entry, not two.
              detectTapGestures { updateParams((params + GameParam.SecondMode).distinct()) }
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
          // The two labels use opposite conditions. When SecondMode changes, one colour animates
          // toward onBackground while the other animates toward outlineVariant at the same time.
          Text(
              text = "eng->\u0440\u0443\u0441",
              modifier = Modifier.weight(1f).padding(end = 16.dp),
              color = animateColorAsState(
                  if (params.contains(GameParam.SecondMode)) Theme.colorScheme.onBackground
                  else Theme.colorScheme.outlineVariant
              ).value,
              style = Theme.typography.bodyLarge
          )
          // Same action as the row tap, so the button and the label behave identically.
          EnhancedRadioButton(
              params.contains(GameParam.SecondMode),
              { updateParams((params + GameParam.SecondMode).distinct()) }
          )
        }
      }
    }
  }
}
