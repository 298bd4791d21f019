/*
 * Works like the lesson-index initializer: each invocation builds a separate mutable Compose state
 * for an optional Int, initially null.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Lambda

private object SelectedModuleIndexInitializer : Lambda<MutableState<Int?>>(0), Function0<MutableState<Int?>> {
  override fun invoke(): MutableState<Int?> = mutableStateOf<Int?>(value = null)
}
