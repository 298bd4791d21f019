/*
 * Renders the minigame settings panel, with one card that toggles the exclude-solved option and
 * one that chooses the translation direction. Both cards read their state only from the scope's
 * params and write back through its change calls, so the UI redraws from params. The direction is
 * stored as one flag: when SecondMode is absent the mode is рус->eng, and when it is present the
 * mode is eng->рус. The two rows and their radio buttons show these opposite states.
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.EnhancedCheckbox
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.icons.EnhancedRadioButton
import ru.bradenix.trainer.feature_minigames.R

/**
 * The change call is made only while SecondMode is absent, so choosing eng->рус when it is already
 * selected makes no call.
 */
private fun MinigameParamsScope.selectEngRus() {
   if (!params.contains(GameParam.SecondMode)) {
      params.changeSecondMode()
   }
}

/**
 * Works like selectEngRus in reverse: it calls changeSecondMode only while SecondMode is present.
 */
private fun MinigameParamsScope.selectRusEng() {
   if (params.contains(GameParam.SecondMode)) {
      params.changeSecondMode()
   }
}

@Composable
internal fun MinigameParamsScope.MinigameParamsContent() {
   // One lambda serves both the row click and the checkbox, so both paths make the same params
   // call, and the checkbox's new boolean value is ignored.
   val toggleExcludeSolved = { params.changeExcludeSolved() }

   Column {
      // Clipping comes first, so the background and the click ripple both stay inside the rounded
      // corners, and the background shape can therefore be a plain rectangle.
      Row(
         modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(
               color = Theme.colorScheme.background,
               shape = RectangleShape,
            )
            .clickable(onClick = toggleExcludeSolved)
            .padding(16.dp),
         verticalAlignment = Alignment.CenterVertically,
      ) {
         Text(
            modifier = Modifier
               .weight(1f)
               .padding(end = 16.dp),
            text = stringResource(R.string.minigame_param_exclude_solved),
            style = Theme.typography.titleSmall,
         )
         EnhancedCheckbox(
            checked = params.contains(GameParam.ExcludeSolved),
            onCheckedChange = { toggleExcludeSolved() },
         )
      }

      Spacer(Modifier.height(16.dp))

      // This card has the same styling as the first row but is not clickable itself, because taps
      // are handled by each direction row.
      Column(
         modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(
               color = Theme.colorScheme.background,
               shape = RectangleShape,
            )
            .padding(16.dp),
      ) {
         Text(
            modifier = Modifier.padding(end = 16.dp),
            text = stringResource(R.string.minigame_param_game_mode),
            style = Theme.typography.titleSmall,
         )

         Spacer(Modifier.height(12.dp))

         HorizontalDivider(color = Theme.colorScheme.divider)

         Spacer(Modifier.height(16.dp))

         // With the key Unit, the tap detector starts once and is not restarted when the row
         // recomposes.
         Row(
            modifier = Modifier.pointerInput(Unit) {
               detectTapGestures(onTap = { selectRusEng() })
            },
            verticalAlignment = Alignment.CenterVertically,
         ) {
            // The text colour animates to onBackground when this direction is active and to
            // outlineVariant when it is not.
            Text(
               modifier = Modifier
                  .weight(1f)
                  .padding(end = 16.dp),
               text = "рус->eng",
               style = Theme.typography.titleSmall,
               color = animateColorAsState(
                  if (!params.contains(GameParam.SecondMode)) {
                     Theme.colorScheme.onBackground
                  } else {
                     Theme.colorScheme.outlineVariant
                  },
               ).value,
            )

            // This button is selected exactly when SecondMode is absent, which matches the text
            // colour above.
            EnhancedRadioButton(
               selected = !params.contains(GameParam.SecondMode),
               onClick = { selectRusEng() },
            )
         }

         Spacer(Modifier.height(16.dp))

         Row(
            modifier = Modifier.pointerInput(Unit) {
               detectTapGestures(onTap = { selectEngRus() })
            },
            verticalAlignment = Alignment.CenterVertically,
         ) {
            Text(
               modifier = Modifier
                  .weight(1f)
                  .padding(end = 16.dp),
               text = "eng->рус",
               style = Theme.typography.titleSmall,
               color = animateColorAsState(
                  if (params.contains(GameParam.SecondMode)) {
                     Theme.colorScheme.onBackground
                  } else {
                     Theme.colorScheme.outlineVariant
                  },
               ).value,
            )
            // This button is selected exactly when SecondMode is present, the opposite of the
            // рус->eng button, so one of the two buttons is always shown as selected.
            EnhancedRadioButton(
               selected = params.contains(GameParam.SecondMode),
               onClick = { selectEngRus() },
            )
         }
      }
   }
}
