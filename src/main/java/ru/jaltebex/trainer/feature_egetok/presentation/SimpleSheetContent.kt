/*
 * Renders the comment sheet body as one Box: a height-capped, scrolling list of comment threads,
 * with an input bar at the bottom. Comments, sheet visibility and sending status are collected
 * from the component's flows. The draft text and the reply target (parent id and name) are kept in
 * saveable local state. A reply tap on a thread sets that target, and sending passes it to
 * onSendComment together with the EgeTok on the pager's current page.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.bradenix.trainer.coreui.composables.CommentInputBar
import ru.bradenix.trainer.coreui.composables.drawTopStroke

/**
 * Содержимое панели комментариев: список веток и поле ввода.
 */
@Composable
internal fun ColumnScope.SimpleSheetContent(
    component: EgeTokComponent,
    pagerState: PagerState,
    egeToksDelegate: State<List<EgeTok>>,
) {
    // Подписка на состояния компонента для реактивности
    val defaultComponent = component as DefaultEgeTokComponent
    // Both collected values feed the AnimatedContent target below, so a change in either one
    // starts a transition.
    val comments by defaultComponent.comments.collectAsState()
    val showCommentsSheet by defaultComponent.showCommentsSheet.collectAsState()

    // The Box layers the list and the bar. The bar is aligned to the bottom, and the list is
    // padded by the bar's measured height so it never sits underneath it.
    Box {
        // Высота поля ввода, чтобы список не уходил под него
        var inputBarHeight by remember { mutableStateOf(0.dp) }
        // The draft and reply target use rememberSaveable, so they survive configuration changes.
        // inputBarHeight uses plain remember because it is measured again on every layout.
        var comment by rememberSaveable { mutableStateOf("") }
        var parentCommentId by rememberSaveable { mutableStateOf<Int?>(null) }
        var parentCommentName by rememberSaveable { mutableStateOf<String?>(null) }
        val isSending by defaultComponent.isSending.collectAsState()

        // The lambda ignores its target and reads comments directly. A transition runs only when
        // the list switches between empty and non-empty, or when the sheet is shown or hidden.
        // Edits inside a non-empty list redraw without animation.
        AnimatedContent(targetState = Pair(comments.isNotEmpty(), showCommentsSheet)) {
            Row(
                Modifier
                    .width(IntrinsicSize.Max)
                    .padding(bottom = inputBarHeight),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // heightIn before verticalScroll caps the viewport at 160 dp while the content
                // scrolls inside it.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(max = 160.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // A reply tap stores the chosen comment's id and name. The id becomes
                    // parentCommentId for the next send, and the name is shown as the "name, "
                    // prefix; a null name gives an empty prefix.
                    comments.forEach { thread ->
                        CommentThreadItem(
                            thread = thread,
                            onReply = { reply ->
                                parentCommentId = reply.id
                                parentCommentName = reply.name
                            }
                        )
                    }
                }
            }
        }

        // Density is read here because the bar's height arrives in pixels and has to be converted
        // to dp for the list's bottom padding.
        val density = LocalDensity.current

        // onSend uses the item at pagerState.currentPage, so the comment goes to the video
        // currently shown. It then clears the draft and the reply target, so the next message is
        // top-level unless reply is tapped again.
        CommentInputBar(
            text = comment,
            onTextChange = {
                comment = it
                if (it.isEmpty()) {
                    // Erasing the whole draft also cancels the reply, so clearing the field drops
                    // the name prefix and the parent id.
                    parentCommentId = null
                    parentCommentName = null
                }
            },
            replyToName = parentCommentName?.let { "$it, " } ?: "",
            onSend = {
                component.onSendComment(egeToksDelegate.value[pagerState.currentPage], comment, parentCommentId)
                comment = ""
                parentCommentId = null
                parentCommentName = null
            },
            isSending = isSending,
            placeholder = stringResource(CoreUiResources.string.egetok_comment_hint),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onGloballyPositioned { coords ->
                    inputBarHeight = with(density) { coords.size.height.toDp() }
                }
                .fillMaxWidth()
                .drawTopStroke(),
        )
    }
}
