/*
 * Handles a like tap. The first tap sets likeSelected and sends OnLikeClick for the tok. While
 * likeSelected stays true, later taps send nothing.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.MutableState
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

private class LikeClickAction(
    private val component: EgeTokComponent,
    private val egeTok: EgeTok,
    private val likeSelected: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (!likeSelected.value) {
            likeSelected.value = true
            component.onEvent(OnLikeClick(egeTok))
        }
    }
}
