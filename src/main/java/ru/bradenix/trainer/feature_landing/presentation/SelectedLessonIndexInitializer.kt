/*
 * A singleton no-argument factory; every call creates a new observable Compose state holding an
 * optional Int that starts as null.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Lambda

private object SelectedLessonIndexInitializer : Lambda<MutableState<Int?>>(0), Function0<MutableState<Int?>> {
  override fun invoke(): MutableState<Int?> = mutableStateOf<Int?>(value = null)
}
