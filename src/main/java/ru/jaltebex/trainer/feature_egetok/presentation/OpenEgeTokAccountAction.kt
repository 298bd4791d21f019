/*
 * On each invoke, sends OpenEgeTokAccount with the held tok's account so the component can open
 * it.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

private class OpenEgeTokAccountAction(
    private val component: EgeTokComponent,
    private val egeTok: EgeTok,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(OpenEgeTokAccount(egeTok.account))
    }
}
