/*
 * Layout callback that writes the name's line count into shared int state, replacing the -1
 * placeholder a gate such as NameLinesDrawGate waits on.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Lambda

/** Запоминает число строк имени из результата лейаута. */
internal class NameLinesUpdater(
    private val nameLines: MutableIntState
) : Lambda<Unit>(1), (TextLayoutResult) -> Unit {
    override fun invoke(p1: TextLayoutResult) {
        // Every layout pass overwrites the value; a name that wraps onto 2 lines stores 2.
        nameLines.intValue = p1.lineCount
    }
}
