/*
 * Switches between a vertical feed of toks and a centred loading spinner, and asks the component
 * for more toks when the user reaches the last loaded page. The caller owns the pager state and
 * every State holder. This function only reads the tok list and the loading flag. It passes the
 * comments-sheet flag on to each page unchanged.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun AnimatedContentScope.EgeTokLoadingSwitch(
    showPager: Boolean,
    pagerState: PagerState,
    component: EgeTokComponent,
    newToksLoadingDelegate: State<Boolean>,
    egeToksDelegate: State<List<EgeTok>>,
    isCommentsSheetVisibleDelegate: MutableState<Boolean>
)  {
    if (showPager) {
        // Keyed on pagerState, so the collector restarts only when a different pager state is
        // passed in. snapshotFlow emits the current page when collection starts and again each
        // time the page changes.
        LaunchedEffect(pagerState) {
            // Requests more toks once the last loaded page becomes current
            snapshotFlow { pagerState.currentPage }.collect { page ->
                if (!newToksLoadingDelegate.value && page == egeToksDelegate.value.lastIndex) {
                    component.onEvent(EgeTokEvent.LoadMore)
                }
            }
        }

        // beyondViewportPageCount = 1 also composes the page on each side of the visible one. Each
        // of those builds its player, but only the current page autoplays.
        VerticalPager(
            state = pagerState,
            beyondViewportPageCount = 1,
        ) { page ->
            EgeTokPage(
                page = page,
                egeToksDelegate = egeToksDelegate,
                component = component,
                pagerState = pagerState,
                isCommentsSheetVisibleDelegate = isCommentsSheetVisibleDelegate
            )
        }
    } else {
        // Shown whenever showPager is false, filling the screen with the spinner centred.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = Color.White,
                strokeCap = StrokeCap.Round,
            )
        }
    }
}
