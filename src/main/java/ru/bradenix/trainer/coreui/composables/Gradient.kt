/*
 * Maps each GradientAngle to a start and end point for a linear gradient. Infinite coordinates
 * stand for the far edge, and Compose's linear gradient brushes resolve them to the drawing area's
 * width or height. Because y grows downward, CW90 runs from top to bottom.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.ui.geometry.Offset

fun GradientOffset(angle: GradientAngle = GradientAngle.CW0): GradientOffset {
  return when (angle) {
    GradientAngle.CW0 -> {
      GradientOffset(
        start = Offset.Zero,
        end = Offset(Float.POSITIVE_INFINITY, 0f),
      )
    }
    // This runs from corner to corner, so the visible angle is exactly 45° only on square areas.
    GradientAngle.CW45 -> {
      GradientOffset(
        start = Offset.Zero,
        end = Offset.Infinite,
      )
    }
    GradientAngle.CW90 -> {
      GradientOffset(
        start = Offset.Zero,
        end = Offset(0f, Float.POSITIVE_INFINITY),
      )
    }
    GradientAngle.CW135 -> {
      GradientOffset(
        start = Offset(Float.POSITIVE_INFINITY, 0f),
        end = Offset(0f, Float.POSITIVE_INFINITY),
      )
    }
    GradientAngle.CW180 -> {
      GradientOffset(
        start = Offset(Float.POSITIVE_INFINITY, 0f),
        end = Offset.Zero,
      )
    }
    GradientAngle.CW225 -> {
      GradientOffset(
        start = Offset.Infinite,
        end = Offset.Zero,
      )
    }
    GradientAngle.CW270 -> {
      GradientOffset(
        start = Offset(0f, Float.POSITIVE_INFINITY),
        end = Offset.Zero,
      )
    }
    GradientAngle.CW315 -> {
      GradientOffset(
        start = Offset(0f, Float.POSITIVE_INFINITY),
        end = Offset(Float.POSITIVE_INFINITY, 0f),
      )
    }
  }
}
