/*
 * Sends the typed text through the component's event handler as a comment on the EgeTok at the
 * pager's current page, using the stored reply id as its parent. The reply target and the text are
 * cleared only in the success callback.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

internal fun SendCommentClick(component: EgeTokComponent, pagerState: PagerState, egeToks: State<List<EgeTok>>, parentCommentId: MutableState<Int?>, comment: MutableState<String>, parentCommentName: MutableState<String?>) {
    // getOrNull gives a null egeTok when the page index is past the end of the list, for example
    // page 3 of a 2-item list.
    component.onEvent(
        SendComment(
            egeTok = egeToks.value.getOrNull(pagerState.currentPage),
            parentId = parentCommentId.value,
            content = comment.value,
            onSuccess = {
                ClearReplyTarget(
                    parentCommentId = parentCommentId,
                    parentCommentName = parentCommentName,
                    comment = comment
                )
            }
        )
    )
}
