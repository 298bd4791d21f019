package ru.bradenix.trainer.coreui.composables.modifier

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

/**
 * Sizes an image square from the height it is given (an album cover's matrix is square), so a
 * cover filling the height keeps its width equal to it.
 */
fun Modifier.imageMatrixAspectRatio() = aspectRatio(1f, matchHeightConstraintsFirst = true)
