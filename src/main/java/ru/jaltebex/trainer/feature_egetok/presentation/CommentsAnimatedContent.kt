/*
 * Chooses what the comments panel shows from a (hasComments, isLoading) pair: a centred spinner
 * while loading, a lazy list when comments exist, or an empty-state icon and message otherwise.
 * Loading is checked first, so it wins even when hasComments is true. The list and the empty state
 * both use padding whose bottom grows with the input-block height that BlockHeightOnSizeChanged
 * measures. Reply taps inside the list write into the shared parentCommentId and parentCommentName
 * states.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.SpeakerNotesOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coreui.composables.Theme
import ru.jaltebex.trainer.feature_egetok.domain.Comment

@Composable
internal fun AnimatedContentScope.CommentsAnimatedContent(
    state: Pair<Boolean, Boolean>,
    comments: State<List<Comment>>,
    parentCommentId: MutableState<Int?>,
    parentCommentName: MutableState<String?>,
    commentBlockHeight: MutableState<Dp>
) {
    // The first component says whether comments exist and the second whether they are loading; for
    // example, (true, true) still shows the spinner.
    val (hasComments, isLoading) = state
    // The bottom padding leaves room for the comment input block.
    val contentPadding = PaddingValues(
        start = 20.dp,
        top = 12.dp,
        end = 20.dp,
        bottom = commentBlockHeight.value + 12.dp
    )

    if (isLoading) {
        // The spinner does not use contentPadding, so it centres in the full area instead of above
        // the input block.
        Box(
            modifier = Modifier.fillMaxSize().padding(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } else if (hasComments) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = contentPadding
        ) {
            // Items come from comments.value, so the list shows whatever that state holds when
            // this composes.
            commentsList(comments, parentCommentId, parentCommentName)
        }
    } else {
        // The extra 24 dp top padding is added on top of contentPadding. With a 60 dp input block,
        // the column gets 36 dp above it and 72 dp below it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 24.dp
                )
                .padding(contentPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                Icons.Rounded.SpeakerNotesOff,
                contentDescription = null,
                modifier = Modifier.size(96.dp)
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(CoreUiResources.string.egetok_comment_no_comments),
                fontWeight = FontWeight.W900,
                textAlign = TextAlign.Center,
                style = Theme.typography.h2
            )
        }
    }
}
