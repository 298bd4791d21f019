/*
 * Mirrors text layout overflow into shared Compose state: each layout pass writes whether the text
 * was visually clipped, so readers of that state recompose when it flips.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Lambda

internal class DescriptionOverflowUpdater(
    private val isDescriptionOverflow: MutableState<Boolean>
) : Lambda<Unit>(1), (TextLayoutResult) -> Unit {
    override fun invoke(p1: TextLayoutResult) {
        isDescriptionOverflow.value = p1.hasVisualOverflow
    }
}
