/*
 * Renders an account screen: a top bar with a back button, then either a centered spinner or the
 * account header above a three-column grid of its tiktoks. The screen reads the loading flags,
 * account info and user from the component's state flows, and sends back, next-page and
 * demo-lesson requests back as EgeTokAccountEvent values. One lazy grid state does two jobs:
 * paging through a snapshot flow on the last visible item, and the header's corner shape. Link
 * buttons and the description sheet get the metrics and URI handler taken from composition locals.
 * TiktokItem draws one tiktok as a picture with its views count overlaid.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SimpleSheet
import ru.bradenix.trainer.coreui.composables.animateShape
import ru.bradenix.trainer.coreui.composables.isScrolled
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.model.isNeedShowAds
import ru.bradenix.trainer.feature_egetokaccount.R as AccountR
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.collectLatest
import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.feature_egetokaccount.domain.Tiktok

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
internal fun EgeTokAccountContent(
    modifier: Modifier,
    component: EgeTokAccountComponent,
) {
    // Only this first-load flag picks the spinner. The next-page flag is read inside the grid and
    // only gates paging.
    val isInfoLoading by component.isInfoLoading.collectAsState()
    // The collected value is itself read through by, so accountInfo is the inner nullable value.
    // Null counts as the skeleton case in the target state below.
    val accountInfo by component.info.collectAsState().value
    val linkHandler = LocalUriHandler.current

    val metrics = LocalMetrics.current

    // Shared by the study button and the description sheet. It reads accountInfo at click time,
    // logs OnStudyWithMe(true) first, then asks for the demo-lesson sheet with the account id, or
    // 0 when info is null.
    val onOpenStudyLink: () -> Unit = {
        metrics.onEvent(MetricsEvent.OnStudyWithMe(true))
        val infoValue = accountInfo
        component.onEvent(
            event = EgeTokAccountEvent.ShowDemoLessonSheet(infoValue?.id ?: 0)
        )
    }

    // The screen background is surfaceVariant, while the header paints background over it. So that
    // color shows through only at the header's rounded bottom corners.
    Surface(
        modifier = modifier,
        color = Theme.colorScheme.surfaceVariant,
        contentColor = Theme.colorScheme.onBackground,
    ) {
        Column {
            // Its title is empty; only the back arrow is drawn.
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(
                        onClick = {
                            component.onEvent(EgeTokAccountEvent.OnBack)
                        },
                    ) {
                        // A null description gives the arrow no accessibility label.
                        Icon(
                            imageVector = Icons.AutoMirrored.Default.ArrowBack,
                            contentDescription = null
                        )
                    }
                }
            )
            // Both flags go into one pair, so a change in either animates the swap. For example,
            // (true, true) to (false, false) replaces the spinner with the content, and (false,
            // true) still shows the spinner.
            AnimatedContent(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize(),
                targetState = isInfoLoading to (accountInfo == null),
            ) { (isLoading, skeleton) ->
                // The content shows only when both flags are false; otherwise the loader shows.
                if (!isLoading && !skeleton) {
                    // When loading has finished but there is no account info, nothing is drawn.
                    accountInfo?.let { info ->
                        Column {
                            // This one grid state is shared by the scroll effect, the header shape
                            // and the grid itself, so the header shape tracks the grid's scroll.
                            val gridState = rememberLazyGridState()
                            // This stays a State object rather than a delegated boolean. The
                            // effect below is not keyed on it, so it reads .value at each check
                            // and sees the current flag instead of a captured one.
                            val newInfoLoading = component.isNewInfoLoading.collectAsState()
                            // Requests the next page once the last visible item is within five of
                            // the end
                            LaunchedEffect(gridState, info.tiktoks.size) {
                                // Keyed on gridState and the tiktok count; collectLatest drops a
                                // check still running when a newer index arrives.
                                snapshotFlow {
                                    // This is null while no item is laid out, which skips the
                                    // check. With 30 tiktoks the threshold is 25, so a last
                                    // visible index of 25 or more sends LoadInfo. With fewer than
                                    // 5 tiktoks the threshold is negative and any visible item
                                    // triggers.
                                    gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                                }.collectLatest { value ->
                                    if (!newInfoLoading.value && value != null && value >= (info.tiktoks.size - 5)) {
                                        // When the count changes, the effect restarts and the flow
                                        // emits the current index at once. So if a short page
                                        // still leaves the end in view, another page is requested
                                        // unless one is already loading.
                                        component.onEvent(EgeTokAccountEvent.LoadInfo)
                                    }
                                }
                            }
                            // The same 24 radius rounds the header's bottom corners and the grid's
                            // corner items.
                            val cornerRadius = 24.dp
                            // Header background: bottom corners become square once the grid is
                            // scrolled. Padding start 16, top 0, end 16, bottom 16.
                            Column(
                                Modifier
                                    .background(
                                        Theme.colorScheme.background,
                                        animateShape(
                                            if (gridState.isScrolled()) RoundedCornerShape(0)
                                            else RoundedCornerShape(bottomStart = cornerRadius, bottomEnd = cornerRadius)
                                        ),
                                    )
                                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                            ) {
                                // Avatar, a 16 dp gap, then a text column that takes the remaining
                                // width.
                                Row {
                                    // The avatar is a fixed 88 by 88 circle.
                                    Picture(info.avatar, Modifier.size(88.dp), shape = CircleShape)
                                    Spacer(Modifier.width(16.dp))
                                    Column(Modifier.weight(1f)) {
                                        // Lines of the name, -1 until its first layout.
                                        val nameLines = remember { mutableIntStateOf(-1) }
                                        // remember keeps one layout callback across
                                        // recompositions, tied to this nameLines state.
                                        Text(
                                            text = info.name,
                                            style = Theme.typography.displayMedium,
                                            onTextLayout = remember { NameLinesUpdater(nameLines) },
                                        )
                                        Spacer(Modifier.height(8.dp))
                                        // Bottom alignment puts the "more" link level with the
                                        // description's last line. Worked numbers for maxLines:
                                        // before the name's first layout it is 4 - (-1) = 5; with
                                        // a one-line name it is 3; with a name of four or more
                                        // lines it is raised to 1.
                                        Row(verticalAlignment = Alignment.Bottom) {
                                            // The "more" link appears once the description's
                                            // layout reports an overflow.
                                            val isDescriptionOverflow = remember { mutableStateOf(false) }
                                            // The name and description share a budget of 4 lines;
                                            // the description gets at least one.
                                            Text(
                                                text = info.description,
                                                modifier = Modifier
                                                    .weight(1f)
                                                    .drawWithContent(remember { NameLinesDrawGate(nameLines) }),
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = (4 - nameLines.intValue).coerceAtLeast(1),
                                                onTextLayout = remember { DescriptionOverflowUpdater(isDescriptionOverflow) },
                                                style = Theme.typography.bodyMedium,
                                            )
                                            // A truncated description gets a "more" link that opens
                                            // the full text in a sheet
                                            if (isDescriptionOverflow.value) {
                                                // rememberSaveable keeps the sheet's open flag
                                                // across recreation. The flag lives only while the
                                                // description overflows and is dropped if the
                                                // overflow goes away.
                                                val isMoreSheetVisible = rememberSaveable(init = EgeTokAccountMoreSheetToggle)
                                                Spacer(Modifier.width(8.dp))
                                                // pointerInput keyed on Unit keeps one gesture
                                                // coroutine for the link's whole lifetime instead of
                                                // restarting it on recomposition. The tap detector
                                                // is handed the sheet's toggle state.
                                                Text(
                                                    text = stringResource(AccountR.string.account_more),
                                                    modifier = Modifier.pointerInput(Unit) { detectMoreSheetTap(isMoreSheetVisible) },
                                                    color = Theme.colorScheme.primary,
                                                    style = Theme.typography.bodyMedium,
                                                )
                                                // The sheet reads the same toggle state the link
                                                // uses. Its change callback is remembered per state
                                                // object, so recompositions reuse it.
                                                SimpleSheet(
                                                    visible = isMoreSheetVisible.value,
                                                    onVisibleChange = remember(isMoreSheetVisible) { MoreSheetVisibilitySetter(isMoreSheetVisible) },
                                                ) {
                                                    // The sheet receives the study callback and the
                                                    // toggle state, so it can start the demo-lesson flow
                                                    // and close itself.
                                                    EgeTokAccountSheetContent(info, onOpenStudyLink, isMoreSheetVisible, metrics, linkHandler)
                                                }
                                            }
                                        }
                                    }
                                }
                                // A 20 dp gap separates the description block from the button row.
                                Spacer(Modifier.height(20.dp))
                                // The row is fixed at 36 dp high with 12 dp between buttons, which
                                // matches the 36 dp square link buttons.
                                Row(Modifier.height(36.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                                    // The collected value is cast to Nullable<User> and read
                                    // through by. The annotation only silences the unchecked
                                    // warning for the generic cast.
                                    @Suppress("UNCHECKED_CAST")
                                    val user by component.user.collectAsState().value as Nullable<User>
                                    // This one flag decides both whether the study button appears
                                    // and how wide the link buttons are.
                                    val needShowAds = user.isNeedShowAds()
                                    // With the study button shown, link buttons shrink to square
                                    // icons
                                    val linkButtonModifier =
                                        if (needShowAds) Modifier.size(36.dp) else Modifier.height(36.dp).weight(1f)
                                    // With the study button present, it takes the whole weight and
                                    // the link buttons stay fixed 36 dp squares. Without it, the
                                    // link buttons share the row width equally through weight(1f).
                                    if (needShowAds) {
                                        // Padding is 16 dp horizontally and 10 dp vertically,
                                        // inside the row's 36 dp height.
                                        PrimaryButton(
                                            onClick = onOpenStudyLink,
                                            modifier = Modifier.weight(1f),
                                            shape = Theme.shapes.small,
                                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
                                        ) {
                                            Text(stringResource(AccountR.string.account_study_with_me), style = Theme.typography.bodyMedium)
                                        }
                                    }
                                    // A null or empty link gets no button.
                                    if (!info.tgLink.isNullOrEmpty()) {
                                        // Buttons go in the order Telegram, VK, YouTube. Each gets
                                        // a press handler built from the metrics, the URI handler
                                        // and the current info.
                                        SocialButton(EgeTokAccountTgPress(metrics, linkHandler, info), linkButtonModifier, R.drawable.ic_tg)
                                    }
                                    if (!info.vkLink.isNullOrEmpty()) {
                                        SocialButton(EgeTokAccountVkPress(metrics, linkHandler, info), linkButtonModifier, R.drawable.ic_vk_variant)
                                    }
                                    if (!info.youtubeLink.isNullOrEmpty()) {
                                        SocialButton(EgeTokAccountYoutubePress(metrics, linkHandler, info), linkButtonModifier, R.drawable.ic_youtube)
                                    }
                                }
                            }
                            // Three columns; the content padding is 16 at the top and the
                            // navigation bar inset at the bottom.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(3),
                                modifier = Modifier.weight(1f),
                                state = gridState,
                                contentPadding = PaddingValues(
                                    top = 16.dp,
                                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
                                ),
                                horizontalArrangement = Arrangement.spacedBy(2.dp),
                                verticalArrangement = Arrangement.spacedBy(2.dp),
                                content = TiktokGridContent(info.tiktoks, cornerRadius, component, this, newInfoLoading),
                            )
                        }
                    }
                } else {
                    // Loading: progress indicator centered in a full-size box
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        // This spinner also shows when info is null after loading, because the
                        // skeleton flag is then true.
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }
}

/** A square link button with the network's 16 dp icon. */
@Composable
private fun SocialButton(onClick: () -> Unit, modifier: Modifier, icon: Int) {
    // With the 36 dp square modifier, 10 dp padding on each side leaves exactly 36 - 2 × 10 = 16
    // dp for the icon. Without ads the width instead comes from the row's weight.
    SecondaryButton(
        onClick = onClick,
        modifier = modifier,
        shape = Theme.shapes.small,
        contentPadding = PaddingValues(10.dp),
    ) {
        // A null description gives the icon no accessibility label.
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(16.dp))
    }
}

/**
 * Draws one tiktok: its video model as a full-width picture, with a white play icon and views
 * count pinned at the bottom-start corner. The caller's modifier decides the cell's size and
 * clipping.
 */
@Composable
internal fun TiktokItem(
    item: Tiktok,
    modifier: Modifier
) {
    Box(
        modifier = modifier
    ) {
        Picture(
            modifier = Modifier
                .fillMaxWidth(),
            model = item.video
        )
        // The 10 dp padding keeps the overlay off the picture's edges. Center alignment lines up
        // the 12 dp icon with the text.
        Row(
            modifier = Modifier
                .padding(10.dp)
                .align(Alignment.BottomStart),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_play_outlined),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = Color.White
            )
            Spacer(
                modifier = Modifier.width(4.dp)
            )
            // The view count is shown as the model's text, unformatted. The shadow is black at 40%
            // alpha, offset 4 px down with a 4 px blur, and is drawn under the white text.
            Text(
                text = item.viewsCount,
                color = Color.White,
                style = Theme.typography.bodySmall.copy(
                    shadow = Shadow(
                        color = Color.Black.copy(alpha = 0.4f),
                        offset = Offset(
                            x = 0.0f,
                            y = 4f
                        ),
                        blurRadius = 4f
                    )
                )
            )
        }
    }
}
