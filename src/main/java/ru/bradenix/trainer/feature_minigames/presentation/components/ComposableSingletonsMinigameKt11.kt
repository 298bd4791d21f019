/*
 * Renders a minigame's settings panel and its question-and-answer view as composable lambdas held
 * in an object. The settings lambda only reads `params` and sends every change through
 * `onToggleParam`. Whether `ExcludeSolved` is in `params` drives a checkbox row, and whether
 * `SecondMode` is in it picks one of two direction rows. The question lambda crossfades on
 * `currentQuestion`. For each question, `ContentAnswer` stores the submitted answer, reports a
 * case-insensitive match through `parseAnswerResult`, and after a pause calls `loadNewQuestion`
 * and clears the answer.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.i0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.bradenix.trainer.coreui.composables.EnhancedCheckbox
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.icons.EnhancedRadioButton
import ru.bradenix.trainer.feature_minigames.R

/**
 * Each lambda is a `val` of an object, so it is created once and the same instance is reused on
 * every recomposition.
 */
internal object ComposableSingletonsMinigameKt {
  /**
   * The `MinigameParamsScope` receiver supplies `params` and `onToggleParam`; every control's
   * state is derived from `params` on each recomposition rather than kept locally.
   */
  public val `lambda-1`: @Composable MinigameParamsScope.() -> Unit = {
    val toggleExcludeSolved: () -> Unit = {
      onToggleParam(GameParam.ExcludeSolved)
    }
    Column {
      // The whole row is clickable, so tapping the label toggles the setting just as the checkbox
      // does; both paths call `toggleExcludeSolved`.
      Row(
        modifier = Modifier
          .clip(RoundedCornerShape(16.dp))
          .background(Theme.colorScheme.background)
          .clickable(onClick = toggleExcludeSolved)
          .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Text(
          text = stringResource(R.string.minigame_param_exclude_solved),
          modifier = Modifier.weight(1f).padding(end = 16.dp),
          style = Theme.typography.bodyLarge,
        )
        // `checked` comes from `params`, so the box changes only after `onToggleParam` has updated
        // `params`.
        EnhancedCheckbox(
          checked = GameParam.ExcludeSolved in params,
          onCheckedChange = { toggleExcludeSolved() },
        )
      }
      Spacer(modifier = Modifier.height(16.dp))
      Column(
        modifier = Modifier
          .clip(RoundedCornerShape(16.dp))
          .background(Theme.colorScheme.background)
          .padding(16.dp),
      ) {
        Text(
          text = stringResource(R.string.minigame_param_game_mode),
          modifier = Modifier.padding(end = 16.dp),
          style = Theme.typography.bodyLarge,
        )
        Spacer(modifier = Modifier.height(12.dp))
        HorizontalDivider(color = Theme.colorScheme.divider)
        Spacer(modifier = Modifier.height(16.dp))
        // Both rows toggle the same SecondMode param, only when the tapped row is not already
        // selected, so tapping the selected row keeps the current direction.
        Row(
          modifier = Modifier.pointerInput(GameParam.SecondMode in params) {
            // Keying `pointerInput` on `SecondMode` membership restarts the tap detector whenever
            // the selected direction flips.
            detectTapGestures {
              // This row stands for "`SecondMode` absent": a tap removes `SecondMode` if present
              // and otherwise does nothing.
              if (GameParam.SecondMode in params) onToggleParam(GameParam.SecondMode)
            }
          },
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // The label animates to `onBackground` when this row is selected and to `outlineVariant`
          // when it is not.
          Text(
            text = "\u0440\u0443\u0441->eng",
            modifier = Modifier.weight(1f).padding(end = 16.dp),
            color = animateColorAsState(targetValue = if (GameParam.SecondMode !in params) {
              Theme.colorScheme.onBackground
            } else {
              Theme.colorScheme.outlineVariant
            }).value,
            style = Theme.typography.bodyLarge,
          )
          // `onClick` repeats the row's guard, so the radio can only move the selection onto this
          // row, never toggle it away.
          EnhancedRadioButton(
            selected = GameParam.SecondMode !in params,
            onClick = {
              if (GameParam.SecondMode in params) onToggleParam(GameParam.SecondMode)
            },
          )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
          modifier = Modifier.pointerInput(GameParam.SecondMode in params) {
            detectTapGestures {
              // Mirror of the first row: `SecondMode` is added only when it is absent.
              if (GameParam.SecondMode !in params) onToggleParam(GameParam.SecondMode)
            }
          },
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Text(
            text = "eng->\u0440\u0443\u0441",
            modifier = Modifier.weight(1f).padding(end = 16.dp),
            color = animateColorAsState(targetValue = if (GameParam.SecondMode in params) {
              Theme.colorScheme.onBackground
            } else {
              Theme.colorScheme.outlineVariant
            }).value,
            style = Theme.typography.bodyLarge,
          )
          // Selected exactly when the first radio is not, since both read the same membership
          // test.
          EnhancedRadioButton(
            selected = GameParam.SecondMode in params,
            onClick = {
              if (GameParam.SecondMode !in params) onToggleParam(GameParam.SecondMode)
            },
          )
        }
      }
    }
  }

  /**
   * The `MinigameScope` receiver provides `currentQuestion`, `loadNewQuestion` and
   * `parseAnswerResult`.
   */
  public val `lambda-2`: @Composable MinigameScope.(i0_2) -> Unit = {
    Column(
      modifier = androidx.compose.foundation.layout.b_2.t(Modifier.fillMaxWidth()).padding(16.dp),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // `AnimatedContent` composes its content separately for each target question, so while one
      // fades out and the next fades in, each keeps its own `ContentAnswer` state.
      AnimatedContent(
        targetState = currentQuestion,
        transitionSpec = {
          fadeIn() togetherWith fadeOut()
        },
      ) { question: Question ->
        ContentAnswer(question)
      }
    }
  }

  @Composable
  private fun MinigameScope.ContentAnswer(
    question: Question,
  ) {
    // `null` means no answer has been submitted yet; `rememberSaveable` keeps the value across
    // configuration changes.
    var currentAnswer by rememberSaveable { mutableStateOf<String?>(null) }
    // Once an answer is given, show the result briefly, then move on to the next question
    LaunchedEffect(currentAnswer) {
      // The effect reruns on every change of `currentAnswer`, and this check makes the reset to
      // `null` a no-op.
      if (currentAnswer != null) {
        // For example, an answer given now is shown for 1.5 seconds before the next question is
        // requested.
        delay(1500L)
        loadNewQuestion()
        // Clearing only after `loadNewQuestion` keeps the result visible until the switch.
        currentAnswer = null
      }
    }
    AnswerTypeEnterField(question, currentAnswer, { answer: String ->
      if (answer != currentAnswer) {
        currentAnswer = answer
        // For example, with `question.answer` "Cat", the input "cat" gives `AnswerResult(true)`
        // and "cats" gives `false`.
        parseAnswerResult(AnswerResult(answer.equals(question.answer, ignoreCase = true)))
      }
    })
  }
}
