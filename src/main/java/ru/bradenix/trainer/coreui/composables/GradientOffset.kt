/*
 * Holds a linear gradient's start and end points together.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.ui.geometry.Offset

data class GradientOffset(
  val start: Offset,
  val end: Offset,
)
