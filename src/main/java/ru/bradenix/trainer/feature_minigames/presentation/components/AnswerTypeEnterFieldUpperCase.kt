/*
 * Clears focus first, then forwards the uppercased answer to onUpdateAnswer.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.ui.focus.FocusManager
import java.util.Locale

internal class AnswerTypeEnterFieldUpperCase(
    private val focus: FocusManager,
    private val onUpdateAnswer: (String) -> Unit,
) : (String) -> Unit {

    override fun invoke(answer: String) {
        focus.clearFocus()
        // With the root locale, the result does not depend on the device language; a Turkish
        // locale would turn i into a dotted capital.
        onUpdateAnswer(answer.uppercase(Locale.ROOT))
    }
}
