package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import ru.jaltebex.trainer.feature_egetok.domain.Comment

private class CommentItemContent(
    private val comment: Comment,
    private val onReply: (Comment) -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Restart lambda for the comment item; the low bit is forced on so the recomposition counts as
     * a forced update of the stored flags.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        CommentItem(
            comment = comment,
            onReply = onReply,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1),
        )
    }
}
