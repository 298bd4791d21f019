/*
 * Draw callback that holds back the name's content based on shared line-count state, so the text
 * only appears once a count has been recorded.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import kotlin.jvm.internal.Lambda

/** Пока число строк не подсчитано (-1), имя не рисуется. */
internal class NameLinesDrawGate(
    private val nameLines: MutableIntState
) : Lambda<Unit>(1), (ContentDrawScope) -> Unit {
    override fun invoke(p1: ContentDrawScope) {
        // Any value other than -1, including 0, lets the content draw; skipping drawContent leaves
        // the area blank for that frame.
        if (nameLines.intValue != -1) p1.drawContent()
    }
}
