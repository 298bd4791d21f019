/*
 * Opens a tok's comments. It first sends LoadComments for the tok, then sets the shared flag that
 * shows the comments sheet.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.MutableState
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

private class OpenCommentsAction(
    private val component: EgeTokComponent,
    private val egeTok: EgeTok,
    private val isCommentsSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(LoadComments(egeTok))
        isCommentsSheetVisible.value = true
    }
}
