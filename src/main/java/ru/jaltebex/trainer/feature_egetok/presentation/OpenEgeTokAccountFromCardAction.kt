/*
 * Sends the same OpenEgeTokAccount event as OpenEgeTokAccountAction, built from the held tok's
 * account, on each invoke.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

private class OpenEgeTokAccountFromCardAction(
    private val component: EgeTokComponent,
    private val egeTok: EgeTok,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(OpenEgeTokAccount(egeTok.account))
    }
}
