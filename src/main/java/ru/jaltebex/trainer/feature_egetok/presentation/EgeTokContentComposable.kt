/*
 * Builds the feed screen from the component's flows. Pages and the loading flag are collected as
 * Compose state, and two remembered booleans drive the comments and filter sheets. One pager state
 * is shared by the pager and both sheets. AnimatedContent swaps between the loading view and the
 * pager, and a top row overlays the back and filter buttons.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ru.bradenix.trainer.coreui.composables.SimpleSheet

/**
 * The feed screen (variant B): a spinner until the first toks arrive, then the vertical pager of
 * pages; back and subject-filter buttons on top; the comments and subject-filter sheets. The root
 * calls it as egeTokContent.
 */
@Composable
fun egeTokContent(
    component: EgeTokComponent,
    modifier: Modifier = Modifier,
) {
    val egeToks = component.pages.collectAsState()
    val newToksLoading = component.isNewToksLoading.collectAsState()
    val isCommentsSheetVisible = remember(calculation = CommentsSheetVisibleInit)
    val isFilterSheetVisible = remember(calculation = FilterSheetVisibleInit)
    // pageCount is a lambda the pager calls again as needed, so it is built from the egeToks state
    // rather than a fixed size and follows the list as it grows.
    val pagerState = rememberPagerState(pageCount = PagerPageCount(egeToks))

    // The pager is drawn first and the button row after it, so the buttons sit above the content.
    Box(modifier.background(Color.Black)) {
        // targetState is only false (no pages) or true (at least one page), so loading more pages
        // into a filled list does not run the fade again.
        AnimatedContent(
            targetState = egeToks.value.isNotEmpty(),
            transitionSpec = AnimatedContentTransform,
        ) { showPager ->
            EgeTokLoadingSwitch(showPager, pagerState, component, newToksLoading, egeToks, isCommentsSheetVisible)
        }
        Row(
            Modifier.fillMaxWidth().statusBarsPadding(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = { GoBackAction(component) }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
            }
            Spacer(Modifier.weight(1f))
            IconButton(onClick = { ShowFilterSheetAction(isFilterSheetVisible) }, content = filterIcon)
        }
    }

    // Each sheet's flag lives in its own remembered state. The sheet writes changes back through
    // onVisibleChange, so dismissing it by gesture clears the flag.
    SimpleSheet(
        visible = isCommentsSheetVisible.value,
        onVisibleChange = { isCommentsSheetVisible.value = it },
    ) {
        CommentsSheetContent(isCommentsSheetVisible)
        SimpleSheetContent(component, pagerState, egeToks)
    }

    SimpleSheet(
        visible = isFilterSheetVisible.value,
        onVisibleChange = { isFilterSheetVisible.value = it },
    ) {
        FilterSheetContent(isFilterSheetVisible)()
        SubjectsFilterSheetContent(component, pagerState, egeToks, isFilterSheetVisible)
    }
}
