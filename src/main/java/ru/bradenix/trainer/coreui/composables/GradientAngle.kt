/*
 * Eight gradient directions, in 45° clockwise steps.
 */
package ru.bradenix.trainer.coreui.composables

enum class GradientAngle {
  CW0,
  CW45,
  CW90,
  CW135,
  CW180,
  CW225,
  CW270,
  CW315;
}
