/*
 * Renders the detailed statistics screen for one subject. A top bar's background and bottom stroke
 * animate in once the list leaves its top. Below it, a scrolling list shows the summary, an
 * optional loading block and one row per question. In demo mode, a sign-in button floats over the
 * list. Both scroll-derived flags read the same LazyListState, so the list and the overlays stay
 * in step, and the close, sign-in and train callbacks are passed straight through.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.BoxAnimatedVisibility
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.PrimaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.modifier.drawBottomStroke
import ru.bradenix.trainer.coreui.extension.PaddingUtils
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.feature_stats.R
import ru.bradenix.trainer.feature_stats.domain.DetailedSubjectStat
import ru.bradenix.trainer.feature_stats.domain.DetailedSubjectStatItem

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DetailedSubjectStatsBody(
    isDemo: Boolean,
    stat: DetailedSubjectStat,
    onDismiss: () -> Unit,
    isDetailedSubjectStatLoading: Boolean,
    onWantAuth: () -> Unit,
    onWantTrain: (DetailedSubjectStatItem) -> Unit
) {
    // Shared by the list and both derived flags below, and remembered so the scroll position
    // survives recomposition.
    val lazyListState = rememberLazyListState()
    // The floating sign-in button appears once the inline demo item has scrolled away
    val needShowAuthFab by remember(
        lazyListState,
        isDemo
    ) {
        // derivedStateOf limits recomposition to when the boolean flips rather than every scroll
        // frame. In demo mode the demo button is item 0, so any first index above 0 means it is
        // off screen.
        derivedStateOf {
            lazyListState.firstVisibleItemIndex != 0 && isDemo
        }
    }
    // True as soon as the list moves from its very top, either by a pixel offset within item 0 or
    // because a later item is first.
    val isScrolled by remember(lazyListState) {
        derivedStateOf {
            lazyListState.firstVisibleItemScrollOffset != 0 || lazyListState.firstVisibleItemIndex != 0
        }
    }
    // Extra bottom padding while the floating button shows. Together with the 16 dp bottom padding
    // and the navigation bar inset, the list's end clears the button's height plus its 16 dp
    // padding above and below, so the last row is not hidden.
    val bottomPadding = if (needShowAuthFab) {
        PaddingValues(bottom = PrimaryButtonDefaults.containerHeight + 16.dp)
    } else {
        PaddingValues()
    }
    Box {
        Column {
            // The header type is looked up from the name of the subject's slug.
            val type = SubjectType.get(stat.subjectModel.slug.name)
            // Transparent so the animated background set through the modifier is what shows behind
            // the bar.
            val topAppBarColors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            // At the top the bar blends with surfaceVariant; once scrolled it switches to the
            // background colour and gains an outline stroke.
            val backgroundColor by animateColorAsState(
                if (isScrolled) {
                    Theme.colorScheme.background
                } else {
                    Theme.colorScheme.surfaceVariant
                }
            )
            val strokeColor by animateColorAsState(
                if (isScrolled) {
                    Theme.colorScheme.outline
                } else {
                    Color.Transparent
                }
            )
            TopAppBar(
                title = {
                    TypeHeader(type = type)
                },
                modifier = Modifier
                    .background(backgroundColor)
                    .drawBottomStroke(color = strokeColor),
                navigationIcon = {
                    IconButton(onClick = onDismiss) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null
                        )
                    }
                },
                colors = topAppBarColors
            )
            // weight gives the list all height left under the bar in the Column.
            LazyColumn(
                modifier = Modifier
                    .weight(1.0f)
                    .fillMaxWidth(),
                state = lazyListState,
                contentPadding = with(PaddingUtils) {
                    PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .plus(WindowInsets.navigationBars.asPaddingValues())
                        .plus(bottomPadding)
                }
            ) {
                // Kept first so that its index 0 is what needShowAuthFab checks.
                if (isDemo) {
                    item {
                        DemoButton(onWantAuth = onWantAuth)
                    }
                }
                item {
                    SummaryContent(stat = stat)
                }
                item {
                    Text(
                        text = stringResource(R.string.stats_detailed_summary_title_questions),
                        modifier = Modifier.fillMaxWidth(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Theme.typography.title
                    )
                }
                // Shown between the title and the rows; the rows still render from whatever
                // details stat already holds.
                if (isDetailedSubjectStatLoading) {
                    item {
                        LoadingBlock()
                    }
                }
                // Each row gets its own lambda capturing its detail, so a tap trains that item.
                items(items = stat.details) { detail ->
                    DetailedSubjectStatItem(
                        detail,
                        { onWantTrain(detail) }
                    )
                }
            }
        }
        // Declared after the Column inside the Box, so it draws on top of the list, pinned to the
        // bottom edge.
        BoxAnimatedVisibility(
            needShowAuthFab,
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        ) {
            PrimaryButton(
                text = stringResource(R.string.stats_sign_in_button_demo),
                onClick = onWantAuth,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .navigationBarsPadding()
            )
        }
    }
}
