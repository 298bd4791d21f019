/*
 * Builds the feed screen as a composable lambda: a vertical pager of video pages under a top row
 * of two icon buttons, with the shared bottom navigation bar beneath. The feed list arrives as
 * read-only State. The comments-sheet and filter-sheet flags are MutableState owned by the caller,
 * and this lambda both reads and writes them. A user action either becomes an event passed to
 * component.onEvent or flips one of those flags directly.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Category
import androidx.compose.material.icons.outlined.LiveTv
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.MainNavigationBar
import ru.bradenix.trainer.coreui.composables.MainNavigationBarItem
import ru.bradenix.trainer.coreui.composables.Theme

/**
 * Returns the content lambda rather than being a composable itself, so the caller invokes it
 * inside composition. The suppression covers the capitalised function name.
 */
@Suppress("FunctionName")
internal fun EgeTokScreenContent(
    egeToks: State<List<EgeTokModel>>,
    pagerState: PagerState,
    component: EgeTokComponent,
    newToksLoading: State<Boolean>,
    isCommentsSheetVisible: MutableState<Boolean>,
    isFilterSheetVisible: MutableState<Boolean>,
): @Composable () -> Unit = {
    Column {
        // The weight makes this box take all height the navigation bar leaves, because Column
        // measures unweighted children first.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F),
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // Crossfades only when the feed switches between empty and non-empty, since the
                // target is that boolean; changes within a non-empty list don't animate.
                AnimatedContent(
                    targetState = egeToks.value.isNotEmpty(),
                    modifier = Modifier.fillMaxSize(),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                ) {
                    // Scrolling is off while the comments sheet is open, so drags meant for the
                    // sheet don't swipe the feed. One extra page on each side stays composed, so
                    // neighbouring videos are built before they scroll in.
                    VerticalPager(
                        state = pagerState,
                        userScrollEnabled = !isCommentsSheetVisible.value,
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                        beyondViewportPageCount = 1,
                    ) { pageIndex ->
                        val page = pageIndex == pagerState.settledPage
                        // pageIndex must lie inside the list; the page count comes from
                        // pagerState, so it has to track the list size or this lookup throws.
                        val egeTokModel = egeToks.value[pageIndex]
                        // Only the settled page gets videoEnabled, so a swipe from page 3 to 4
                        // starts page 4 only once settledPage becomes 4. Liking is enabled only
                        // for authorised models.
                        EgeTokPage(
                            video = egeTokModel.videoUrl,
                            videoEnabled = page,
                            title = egeTokModel.title,
                            source = egeTokModel.source,
                            id = egeTokModel.id,
                            rating = egeTokModel.rating,
                            likeEnabled = egeTokModel.isAuthorized,
                            likeState = egeTokModel.isLiked,
                            commentsCount = egeTokModel.commentsCount,
                            onLikeClick = {
                                component.onEvent(
                                    EgeTokClickEvent(LikeAction(), egeTokModel),
                                )
                            },
                            onCommentsClick = {
                                isCommentsSheetVisible.value = true
                            },
                            modifier = Modifier
                                .fillMaxSize(),
                            onCount = { pageIndex },
                        )
                    }
                }
            }
            // Declared after the pager in the same Box, so it draws on top and receives touches
            // first; statusBarsPadding keeps the icons clear of the status bar.
            Row(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(4.dp)
                    .statusBarsPadding(),
            ) {
                // Live mode goes through AuthorizedEvent, while the filter button beside it just
                // flips the local flag without telling the component.
                IconButton(onClick = {
                    component.onEvent(
                        AuthorizedEvent(ToggleLiveModeAction),
                    )
                }) {
                    Icon(imageVector = Icons.Outlined.LiveTv, contentDescription = null)
                }
                Spacer(modifier = Modifier.weight(1F))
                IconButton(onClick = {
                    isFilterSheetVisible.value = !isFilterSheetVisible.value
                }) {
                    Icon(imageVector = Icons.Outlined.Category, contentDescription = null)
                }
            }
        }
        // Arguments are positional: modifier, background colour, item colours, the selected item,
        // the five tab callbacks in tab order, then a final flag.
        MainNavigationBar(
            Modifier,
            Color.Black,
            NavigationBarItemDefaults.colors(
                selectedIconColor = Color.White,
                selectedTextColor = Color.White,
                unselectedIconColor = Theme.colorScheme.outlineVariant,
                unselectedTextColor = Theme.colorScheme.outlineVariant,
            ),
            MainNavigationBarItem.EgeTok,
            { component.onEvent(FirstTabClickEvent) },
            // The current tab, so clicking it does nothing
            {},
            { component.onEvent(ThirdTabClickEvent) },
            { component.onEvent(FourthTabClickEvent) },
            { component.onEvent(FifthTabClickEvent) },
            false,
        )
    }
}
