/*
 * Resolves the chosen module from two states, the selected lesson and the module index, reading
 * both again on every call.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Lambda
import ru.bradenix.trainer.feature_landing.domain.LessonModule
import ru.bradenix.trainer.feature_landing.domain.LessonSelectionModel

/**
 * A null lesson, null modules or an out-of-range index all yield null; for example, index 3 with
 * three modules returns null.
 */
private class SelectedModuleLambda(
  private val selectedLesson: State<LessonSelectionModel?>,
  private val selectedModuleIndex: MutableState<Int?>,
) : Lambda<LessonModule?>(0), Function0<LessonModule?> {
  // A missing index falls back to -1, which yields no module.
  override fun invoke(): LessonModule? =
      selectedLesson.value?.modules?.getOrNull(index = selectedModuleIndex.value ?: -1)
}
