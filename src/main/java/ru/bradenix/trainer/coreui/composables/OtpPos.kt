/*
 * Declares a file-private enum of three horizontal positions: Left, Center and Right.
 */
package ru.bradenix.trainer.coreui.composables

private enum class OtpPos {
    Left, Center, Right
}
