/*
 * Function object that takes an Offset, ignores it, and clears the current focus through the
 * FocusManager it was built with.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class TrainContentFocusLambda(private val focusManager: FocusManager): kotlin.jvm.functions.Function1<Offset, kotlin.Unit> {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
