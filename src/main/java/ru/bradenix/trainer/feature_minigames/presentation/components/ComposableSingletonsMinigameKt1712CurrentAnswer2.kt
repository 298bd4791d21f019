/*
 * Each call creates a new observable answer holder that starts as null, so no state is shared
 * between holders.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ComposableSingletonsMinigameKt1712CurrentAnswer2 : Function0<MutableState<String?>> {
  public override operator fun invoke(): MutableState<String?> =
      mutableStateOf(null)
}
