package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class EgeTokContentComposable(
    private val component: EgeTokComponent,
    private val modifier: Modifier,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Restart lambda for the content; it replays the stored changed flags with the force bit set,
     * never the incoming changed value.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        EgeTokContent(
            component = component,
            modifier = modifier,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1),
        )
    }
}
