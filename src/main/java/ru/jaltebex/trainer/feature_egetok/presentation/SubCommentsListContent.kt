/*
 * Lists a comment's replies, indented. Only the first two are shown until a toggle row expands the
 * full list, and animateContentSize animates the height change. The toggle row appears only when
 * there are more than two replies. While collapsed, it shows a plural label with the number of
 * hidden replies; while expanded, it shows a hide label. Every reply forwards onReply unchanged to
 * CommentItem.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ru.jaltebex.trainer.feature_egetok.domain.Comment
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coreui.composables.Theme

// Показывает первые два ответа, остальные раскрываются по нажатию
@Composable
internal fun SubCommentsList(
    subcomments: List<Comment>,
    onReply: (Comment) -> Unit,
) {
    // Plain remember, so the list collapses again after a configuration change or when it leaves
    // composition.
    var expanded by remember { mutableStateOf(false) }
    Column(
        Modifier
            .padding(start = 16.dp, top = 0.dp, bottom = 0.dp)
            .animateContentSize(),
    ) {
        // take(2) returns the whole list when it has two or fewer items, so short lists show
        // everything.
        val shown = if (expanded) subcomments else subcomments.take(2)
        shown.forEach { sub ->
            CommentItem(comment = sub, onReply = onReply)
        }
        // With two or fewer replies nothing is hidden, so no toggle is drawn.
        if (subcomments.size > 2) {
            Spacer(Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                HorizontalDivider(
                    Modifier
                        .padding(start = 10.dp)
                        .width(30.dp),
                    color = Theme.colorScheme.outline
                )
                Spacer(Modifier.width(8.dp))
                // The hidden count is passed both as the plural quantity and as the format
                // argument. For example, five replies give 5 − 2 = 3.
                Text(
                    text = if (expanded)
                        stringResource(CoreUiResources.string.egetok_hide_answers)
                    else
                        pluralStringResource(
                            CoreUiResources.plurals.egetok_show_answers,
                            subcomments.size - 2,
                            subcomments.size - 2
                        ),
                    fontWeight = FontWeight.Medium,
                    style = Theme.typography.bodyMedium,
                    color = Theme.colorScheme.outlineVariant,
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable { expanded = !expanded },
                )
            }
        }
    }
}
