/*
 * On each invoke, sends a Repost event for the held tok together with an empty copyToClipboard
 * callback.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

private class RepostClickAction(
    private val component: EgeTokComponent,
    private val egeTok: EgeTok,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(
            Repost(
                egeTok = egeTok,
                copyToClipboard = {},
            ),
        )
    }
}
