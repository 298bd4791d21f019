/*
 * Draws comments as Compose rows. CommentItem shows one comment's avatar, name, text and a
 * tappable reply label. CommentThreadItem stacks a top comment above its subcomments. The reply
 * label hands its own comment to onReply through a CommentReplyAction, so the caller learns which
 * comment was answered.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.Theme
import ru.jaltebex.trainer.feature_egetok.domain.Comment

/** One comment: avatar, author, the text (a reply's starts with the name it answers, as sent) and the reply button. */
@Composable
internal fun CommentItem(
    comment: Comment,
    onReply: (Comment) -> Unit,
) {
    Row(Modifier.padding(vertical = 6.dp)) {
        Picture(comment.avatar, Modifier.size(32.dp), shape = CircleShape)
        Spacer(Modifier.width(10.dp))
        Column {
            Text(comment.name, style = Theme.typography.bodyMedium, fontWeight = FontWeight.SemiBold)
            Text(
                text = comment.content,
                style = Theme.typography.bodyMedium,
            )
            // The reply label is plain text made clickable. Tapping it calls onReply with this
            // exact comment, not the thread root, so a reply from a subcomment carries that
            // subcomment.
            Text(
                text = stringResource(R.string.egetok_answer),
                style = Theme.typography.bodySmall,
                color = Theme.colorScheme.outlineVariant,
                modifier = Modifier.clickable(onClick = CommentReplyAction(onReply, comment)),
            )
        }
    }
}

/** A thread: the comment and its replies, folded after the first two. */
@Composable
internal fun CommentThreadItem(
    thread: Comment,
    onReply: (Comment) -> Unit,
) {
    Column {
        CommentItem(thread, onReply)
        // SubCommentsList is composed only when there are subcomments, so a comment with none
        // shows just its own item. The same onReply is passed down, so replies from any depth
        // reach one handler.
        if (thread.subcomments.isNotEmpty()) SubCommentsList(thread.subcomments, onReply)
    }
}
