/*
 * Draws the statistics screen from a StatsComponent: its collected flows (calendar days, subject
 * stats, probnik stats, loading flags, user info) feed every section, and each user action goes
 * back as a StatsEvent through component.onEvent. Three component flags choose the layout. isSlot
 * swaps the top bar for a header with a back button, the avatar and a send button with a push
 * preview. When none of isSlot, isForTeams and isStandalone is set, demo data replaces the list
 * with an authorize prompt, and the main navigation bar is added. Otherwise a scrolling list
 * stacks the probnik row, optional team tiles, the calendar, subject results and last trainings,
 * each drawn by a private composable further down. The calendar passes its CalendarState back up
 * so the visible month triggers LoadStats, and a tapped subject is shown in the details sheet
 * composed after the Surface.
 */
package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gigamole.composefadingedges.FadingEdgesGravity
import com.gigamole.composefadingedges.horizontalFadingEdges
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.CalendarMonth
import kotlinx.coroutines.launch
import ru.bradenix.trainer.coreui.composables.BoxAnimatedVisibility
import ru.bradenix.trainer.coreui.composables.MainNavigationBar
import ru.bradenix.trainer.coreui.composables.MainNavigationBarItem
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.PrimaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.PushPreview
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.animateShape
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.coreui.composables.midLargeBottom
import ru.bradenix.trainer.coreui.composables.modifier.drawBottomStroke
import ru.bradenix.trainer.coreui.extension.PaddingUtils
import ru.bradenix.trainer.coreui.extension.horizontal
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.feature_stats.R
import ru.bradenix.trainer.core_ui.R as CoreUiR
import ru.bradenix.trainer.feature_stats.presentation.components.DetailedSubjectStatsInfoContent
import ru.bradenix.trainer.feature_stats.presentation.components.CalendarItem
import ru.bradenix.trainer.feature_stats.presentation.components.LastTrainItem
import ru.bradenix.trainer.feature_stats.presentation.components.SubjectStatItem
import ru.bradenix.trainer.feature_stats.presentation.components.TasksCompletionInfo
import ru.bradenix.trainer.feature_stats.domain.CalendarModel
import ru.bradenix.trainer.feature_stats.domain.SubjectStat
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStat

/**
 * Collects every component flow at the top so the sections below get plain values. The modifier
 * goes only to the outer Surface, while the details sheet is called after the Surface and is
 * composed in every layout the flags can choose.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StatsContent(component: StatsComponent, modifier: Modifier) {
    val isCalendarLoading = component.isCalendarLoading.collectAsState()
    val isMonthLoading = component.isMonthLoading.collectAsState()
    val calendarDays = component.calendarDays.collectAsState()
    val stats = component.stats.collectAsState()
    val isStatsLoading = component.isStatsLoading.collectAsState()
    val metrics = LocalMetrics.current
    val probnikStats = component.probnikStats.collectAsState()
    val isProbnikStatsLoading = component.isProbnikStatsLoading.collectAsState()
    val user by component.user.collectAsState().value

    // Demo mode: every calendar day is a demo one and the stats are no longer loading
    val isDemo = remember(calendarDays.value, isStatsLoading.value) {
        derivedStateOf {
            calendarDays.value.all { it.isDemo() } && !isStatsLoading.value
        }
    }

    // Reused as the TopAppBar container colour, so the unscrolled bar has the same colour as the
    // Surface behind it.
    val backgroundColor = Theme.colorScheme.surfaceVariant

    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = Theme.colorScheme.onBackground,
    ) {
        Column {
            // The snackbar host state and coroutine scope are created once here and shared by the
            // push action in the slot header and the SnackbarHost at the bottom of the Box.
            val snackbarHostState = remember { SnackbarHostState() }
            val scope = rememberCoroutineScope()
            // Its nestedScrollConnection is attached to the Column below, so scrolling the list
            // updates overlappedFraction, which the non-slot top bar uses for its stroke.
            val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
            // Shared by the LazyColumn and by the slot header's isScrolled check, so the header
            // reacts to the list's scroll position.
            val lazyListState = rememberLazyListState()
            // Weight 1f gives the Box all the height left after the optional navigation bar. The
            // floating button and the snackbar are aligned to its bottom and drawn over the list.
            Box(modifier = Modifier.weight(1f)) {
                // Stays null until CalendarItem reports its state through onCalendarStateChange;
                // only then can a month be read and LoadStats be sent.
                var calendarState by remember { mutableStateOf<CalendarState?>(null) }
                val month: CalendarMonth? = calendarState?.firstVisibleMonth
                // The effect is keyed on the month read from calendarState, so it reruns and sends
                // LoadStats for it only when that value changes; while calendarState is still null
                // nothing is sent.
                LaunchedEffect(month) {
                    calendarState?.let { component.onEvent(StatsEvent.LoadStats(it.firstVisibleMonth.yearMonth)) }
                }
                // Controls the floating authorize button at the bottom of the Box and the extra
                // bottom padding of the list. It is true only when the data is demo, isForTeams is
                // false and isStandalone is true.
                val showPushButton = isDemo.value && !component.isForTeams && component.isStandalone
                // The scroll connection sits on this Column, so both the header branch and the
                // list below feed the pinned top bar behaviour.
                Column(modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)) {
                    if (component.isSlot) {
                        // Becomes true as soon as the list leaves its very top. For example, index
                        // 0 with offset 5 is already scrolled, while index 0 with offset 0 is not.
                        // Wrapping the check in derivedStateOf means the header recomposes only
                        // when the Boolean flips, not on every scroll pixel.
                        val isScrolled by remember(lazyListState) {
                            derivedStateOf {
                                lazyListState.firstVisibleItemIndex > 0 || lazyListState.firstVisibleItemScrollOffset > 0
                            }
                        }
                        // User info and the push-sending flag are collected only in slot mode,
                        // because only the slot header shows them.
                        val userInfo by component.userInfoModel.collectAsState()
                        val isPushSending = component.isPushSending.collectAsState()
                        val context = LocalContext.current
                        // The header animates from the midLargeBottom shape to square corners
                        // (RoundedCornerShape(0)) and fades a 1dp bottom outline in once the list
                        // is scrolled. statusBarsPadding keeps the content below the status bar.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    Theme.colorScheme.background,
                                    animateShape(
                                        if (isScrolled) RoundedCornerShape(0) else Theme.shapes.midLargeBottom
                                    )
                                )
                                .drawBottomStroke(
                                    animateColorAsState(
                                        if (isScrolled) Theme.colorScheme.outline else Color.Transparent
                                    ).value,
                                    1.dp
                                )
                                .statusBarsPadding()
                                .padding(8.dp)
                        ) {
                            // Sends OnBack. The -4dp x offset moves the button slightly left of
                            // the column's 8dp padding.
                            IconButton(
                                onClick = { component.onEvent(StatsEvent.OnBack) },
                                modifier = Modifier.offset(x = (-4).dp),
                            ) {
                                Icon(imageVector = Icons.AutoMirrored.Default.ArrowBack, contentDescription = null)
                            }
                            Column(modifier = Modifier.padding(8.dp)) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // A 60dp circular avatar from userInfo.avatar; while the image
                                    // loads, a surfaceVariant box fills the circle.
                                    Picture(
                                        model = userInfo?.avatar,
                                        modifier = Modifier.size(60.dp),
                                        shape = CircleShape,
                                        loading = {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxSize()
                                                    .background(Theme.colorScheme.surfaceVariant)
                                            )
                                        },
                                    )
                                    Spacer(modifier = Modifier.width(12.dp))
                                    Column(modifier = Modifier.weight(1f)) {
                                        Text(
                                            text = "${userInfo?.name} ${userInfo?.surname}",
                                            fontSize = 18.sp,
                                            style = Theme.typography.titleMedium,
                                        )
                                        Spacer(modifier = Modifier.height(4.dp))
                                        // An empty lastTrained string is treated like a missing
                                        // one. In both cases the subtitle falls back to
                                        // stats_not_trained_yet; otherwise it is
                                        // stats_last_trained followed by the value.
                                        val lastTrained = userInfo?.lastTrained?.takeIf { it.isNotEmpty() }
                                        Text(
                                            text = lastTrained?.let { stringResource(R.string.stats_last_trained) + " " + it }
                                                ?: stringResource(R.string.stats_not_trained_yet),
                                            color = Theme.colorScheme.outlineVariant,
                                            style = Theme.typography.bodyMedium,
                                        )
                                    }
                                }
                                Spacer(modifier = Modifier.height(20.dp))
                                // The flag is saveable, so an open push preview survives state
                                // restoration. The State object itself, not just its value, is
                                // passed to SendPushAction, so the action can write the flag.
                                val showPushSendingState = rememberSaveable { mutableStateOf(false) }
                                var showPushSending by showPushSendingState
                                // The button only opens the preview; sending happens through the
                                // action given to PushPreview.
                                PrimaryButton(
                                    onClick = {
                                        showPushSending = true
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                ) {
                                    // While isPushSending is true, the button shows a progress
                                    // indicator in place of its label.
                                    if (isPushSending.value) {
                                        CircularProgressIndicator()
                                    } else {
                                        Text(text = stringResource(R.string.stats_send))
                                    }
                                }
                                // The preview is closed as SendPush is sent; the snackbar
                                // tells whether the push went out.
                                PushPreview(
                                    showPushSending,
                                    { showPushSending = false },
                                    SendPushAction(component, scope, snackbarHostState, context, showPushSendingState),
                                    buttonText = stringResource(R.string.stats_send),
                                )
                            }
                        }
                    } else {
                        // The bar uses the screen background when unscrolled and switches to Theme
                        // background once content scrolls under it.
                        val colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = backgroundColor,
                            scrolledContainerColor = Theme.colorScheme.background,
                        )
                        // A small threshold keeps the stroke hidden at rest. For example, an
                        // overlap of 0.005 stays transparent and 0.02 shows the outline;
                        // animateColorAsState smooths the switch.
                        val strokeColor = if (scrollBehavior.state.overlappedFraction > 0.01f) {
                            Theme.colorScheme.outline
                        } else {
                            Color.Transparent
                        }
                        // The title gets the scroll behaviour and the user; the navigation and
                        // actions slots take StatsInfoSlot and StrikeDaysTopBar, both called with
                        // the component.
                        TopAppBar(
                            title = { StatsTopBarContent(component, scrollBehavior, user) },
                            modifier = Modifier.drawBottomStroke(animateColorAsState(strokeColor).value),
                            navigationIcon = { StatsInfoSlot(component) },
                            actions = { StrikeDaysTopBar(component) },
                            colors = colors,
                            scrollBehavior = scrollBehavior,
                        )
                    }
                    // Keeps the last items above the floating push button
                    val bottomPadding = if (showPushButton) {
                        PaddingValues(bottom = PrimaryButtonDefaults.ContainerHeight)
                    } else {
                        PaddingValues()
                    }
                    // The authorize prompt replaces the whole list only for the plain main-tab
                    // screen (no slot, teams or standalone flag) while the data is demo.
                    // Standalone demo stays on the list, with the floating authorize button
                    // instead.
                    if (!component.isSlot && !component.isForTeams && !component.isStandalone && isDemo.value) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(16.dp)
                        ) {
                            // Weight 1f lets this card take all the height the authorize card
                            // below does not use.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth()
                                    .clip(Theme.shapes.midLarge)
                                    .background(Theme.colorScheme.background)
                                    .padding(16.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Spacer(modifier = Modifier.height(8.dp))
                                // The picture takes the card's leftover height inside the Column,
                                // is scaled to fill that height, and fades out over its last 48dp
                                // at the end edge.
                                AsyncImage(
                                    model = R.drawable.demo_stats_phone,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .weight(1f)
                                        .horizontalFadingEdges(
                                            length = 48.dp,
                                            gravity = FadingEdgesGravity.End,
                                        ),
                                    contentScale = ContentScale.FillHeight,
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                                Text(
                                    text = stringResource(R.string.stats_demo_title),
                                    style = Theme.typography.headlineMedium,
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                                Text(
                                    text = stringResource(R.string.stats_demo_subtitle1),
                                    style = Theme.typography.bodyLarge,
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                                Text(
                                    text = stringResource(R.string.stats_demo_subtitle2),
                                    style = Theme.typography.bodyLarge,
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                                // The "how it will look" button opens the standalone demo stats.
                                SecondaryButton(
                                    stringResource(R.string.stats_how_will_look),
                                    OpenDemoStatsAction(component),
                                    Modifier.fillMaxWidth(),
                                )
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                            // The second card keeps its natural height under the weighted card and
                            // holds the authorize call to action.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(Theme.shapes.midLarge)
                                    .background(Theme.colorScheme.background)
                                    .padding(16.dp)
                            ) {
                                Text(
                                    text = stringResource(R.string.stats_authorize_title),
                                    fontWeight = FontWeight.SemiBold,
                                    style = Theme.typography.bodyLarge,
                                )
                                Spacer(modifier = Modifier.height(4.dp))
                                Text(
                                    text = stringResource(R.string.stats_authorize_subtitle),
                                    style = Theme.typography.bodyLarge,
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                                // Sends the same Authorize event as the floating button and the
                                // calendar's onWantAuth.
                                PrimaryButton(
                                    stringResource(R.string.stats_authorize),
                                    { component.onEvent(StatsEvent.Authorize) },
                                    Modifier.fillMaxWidth(),
                                )
                            }
                        }
                    } else {
                        // Used in every case except the demo prompt above, including slot and team
                        // modes; weight 1f lets it fill the Column under the top bar or header.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            state = lazyListState,
                            contentPadding = with(PaddingUtils) {
                                // The padding terms are added inside PaddingUtils' scope: 16dp on
                                // all sides, the navigation bar insets, the display cutout passed
                                // through horizontal, and bottomPadding. bottomPadding adds
                                // PrimaryButtonDefaults.ContainerHeight only while the floating
                                // button shows.
                                PaddingValues(16.dp) +
                                    WindowInsets.navigationBars.asPaddingValues() +
                                    WindowInsets.displayCutout.asPaddingValues().horizontal +
                                    bottomPadding
                            },
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            // This item is always in the list, but ProbnikStatsListContent draws
                            // nothing in slot or team mode or while loading.
                            item {
                                ProbnikStatsListContent(
                                    component = component,
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    stats = probnikStats.value,
                                    isLoading = isProbnikStatsLoading.value
                                )
                            }
                            // Team tiles are added only in team mode and are fed the component's
                            // teamStats pair (place, points).
                            if (component.isForTeams) {
                                item { TeamStatsTiles(component.teamStats, Modifier.fillMaxWidth()) }
                            }
                            item {
                                // The calendar passes its CalendarState up by setting
                                // calendarState, which drives the LoadStats effect above.
                                PeriodListContent(
                                    component = component,
                                    isDemo = isDemo.value,
                                    isCalendarLoading = isCalendarLoading.value,
                                    isMonthLoading = isMonthLoading.value,
                                    calendarDays = calendarDays.value,
                                    onCalendarStateChange = { calendarState = it },
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                )
                            }
                            item {
                                // Loading and demo flags are passed down from the collected
                                // states, so this section and the calendar agree on demo mode.
                                SubjectStatsListContent(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    stats = stats.value,
                                    isLoading = isStatsLoading.value,
                                    isDemo = isDemo.value,
                                    component = component,
                                )
                            }
                            item {
                                // Reads lastTrains itself and draws nothing when the list is
                                // empty.
                                LastTrainsListContent(component, Modifier.fillMaxWidth())
                            }
                        }
                    }
                }
                // Animates in and out with showPushButton, pinned to the bottom of the Box over
                // the list. The list's extra bottom padding keeps its last items reachable above
                // it.
                BoxAnimatedVisibility(
                    showPushButton,
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth(),
                ) {
                    PrimaryButton(
                        stringResource(R.string.stats_authorize),
                        { component.onEvent(StatsEvent.Authorize) },
                        Modifier.fillMaxWidth(),
                    )
                }
                // Shows snackbars from the shared host 40dp above the navigation bar inset, at the
                // bottom centre of the Box.
                SnackbarHost(
                    snackbarHostState,
                    Modifier
                        .padding(bottom = 40.dp)
                        .navigationBarsPadding()
                        .align(Alignment.BottomCenter),
                ) { data ->
                    Snackbar(snackbarData = data)
                }
            }
            // The navigation bar appears only on the plain main-tab screen. Slot, team and
            // standalone modes are reached from elsewhere and have none.
            if (!component.isSlot && !component.isForTeams && !component.isStandalone) {
                // Stats is the selected item, so its click does nothing; the other items each get
                // a navigation handler built from the component.
                MainNavigationBar(
                    modifier = Modifier.fillMaxWidth(),
                    selected = MainNavigationBarItem.Stats,
                    onStatsClick = {},
                    onMainClick = NavigateToMainClick(component),
                    onMinigamesClick = NavigateToMinigamesClick(component),
                    onEgeTokClick = NavigateToEgeTokClick(component),
                    onLandingClick = NavigateToLandingClick(component),
                )
            }
        }
    }
    // Collected outside the Surface, so the details sheet follows component state no matter which
    // layout branch is active.
    val detailedSubjectStat by component.detailedSubjectStat.collectAsState()
    val isDetailedStatsLoading = component.isDetailedStatsLoading.collectAsState()

    // The sheet shows the subject opened by OpenDetailedStats. Its callbacks send
    // CloseDetailedStats, Authorize, or StartTrain with the demo flag, the subject id (0 when no
    // subject is loaded) and the chosen train type.
    DetailedSubjectStatsInfoContent(
        detailedSubjectStat,
        isDetailedStatsLoading.value,
        isDemo = isDemo.value,
        onDismiss = {
            component.onEvent(StatsEvent.CloseDetailedStats)
        },
        onWantAuth = {
            component.onEvent(StatsEvent.Authorize)
        },
        onWantTrain = { trainType ->
            component.onEvent(StatsEvent.StartTrain(
                isDemo.value,
                detailedSubjectStat?.subjectModel?.id ?: 0,
                trainType
            ))
        }
    )
}

/** The best-probnik row, for the user's own stats only. */
@Composable
private fun ProbnikStatsListContent(
    component: StatsComponent,
    modifier: Modifier,
    stats: List<ProbnikStat>,
    isLoading: Boolean,
) {
    // Returns without drawing in slot or team mode and while loading, so an empty stats list is
    // still drawn once loading ends.
    if (!component.isSlot && !component.isForTeams && !isLoading) {
        Box(modifier = modifier) { ProbnikStatsSection(component, stats) }
    }
}

/**
 * The team's place in the rating and its points, side by side (the compiled
 * `ComposableSingletons$StatsContentKt` teamPlaceTile and teamPointsTile); each value animates
 * when it changes.
 */
@Composable
private fun TeamStatsTiles(teamStats: Pair<Int, Int>, modifier: Modifier) {
    // Two equal-width tiles (weight 1f each) separated by 8dp; each tile is clipped to the
    // extraLarge shape on the Theme background.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Keyed on the place value alone, so the tile animates only when the place changes.
        AnimatedContent(
            targetState = teamStats.first,
            modifier = Modifier.weight(1f).clip(Theme.shapes.extraLarge).background(Theme.colorScheme.background),
        ) { position -> TeamStatTile(R.string.stats_teams_rating_pos, CoreUiR.drawable.ic_globe, position) }
        // Keyed on the points value, so a change in points animates only this tile.
        AnimatedContent(
            targetState = teamStats.second,
            modifier = Modifier.weight(1f).clip(Theme.shapes.extraLarge).background(Theme.colorScheme.background),
        ) { points -> TeamStatTile(R.string.stats_teams_points_count, CoreUiR.drawable.ic_zap, points) }
    }
}

/** One tile: its title, then the icon and the value (0 when there is none). */
@Composable
private fun TeamStatTile(title: Int, icon: Int, value: Int?) {
    // The title and value are stacked with 12dp between them; the title uses the muted
    // outlineVariant colour.
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = stringResource(title),
            color = Theme.colorScheme.outlineVariant,
            style = Theme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // row with the icon and the value
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is a drawable resource id loaded as a vector, tinted primary and kept at
            // 24dp with 4dp vertical padding.
            Icon(
                imageVector = ImageVector.vectorResource(icon),
                contentDescription = null,
                modifier = Modifier.padding(vertical = 4.dp).size(24.dp),
                tint = Theme.colorScheme.primary,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // A null value prints 0, so the tile never shows an empty number.
            Text(text = (value ?: 0).toString(), style = Theme.typography.headlineLarge)
        }
    }
}

/** The trained-days calendar with its month paging and the rating/teams tiles. */
@Composable
private fun PeriodListContent(
    component: StatsComponent,
    isDemo: Boolean,
    isCalendarLoading: Boolean,
    isMonthLoading: Boolean,
    calendarDays: List<CalendarModel>,
    onCalendarStateChange: (CalendarState) -> Unit,
    modifier: Modifier,
) {
    // The calendar gets the demo flag as isNoUser. The rating link is dropped in slot mode, and
    // the teams link is dropped in both slot and team modes, by passing null. Paging to a new
    // month sends LoadNewMonth.
    CalendarItem(
        modifier = modifier,
        isCalendarLoading = isCalendarLoading,
        isMonthLoading = isMonthLoading,
        isForTeams = component.isForTeams,
        isNoUser = isDemo,
        onWantAuth = { component.onEvent(StatsEvent.Authorize) },
        onOpenRating = if (component.isSlot) null else OpenRatingAction(component),
        onOpenTeams = if (component.isSlot || component.isForTeams) null else OpenTeamsAction(component),
        onLoadNewMonth = { component.onEvent(StatsEvent.LoadNewMonth) },
        calendarDays = calendarDays,
        onGetCalendarState = onCalendarStateChange,
    )
}

/** The per-subject results; a tap opens the detailed stats of the subject. */
@Composable
private fun SubjectStatsListContent(
    modifier: Modifier,
    stats: List<SubjectStat>,
    isLoading: Boolean,
    isDemo: Boolean,
    component: StatsComponent,
) {
    // The title, then either the loading text or one item per subject, with TasksCompletionInfo
    // always last; items are spaced 8dp apart.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = stringResource(R.string.stats_preformance), style = Theme.typography.headlineSmall)
        // While loading, a single muted line replaces the subject list; the title and the
        // completion info still show.
        if (isLoading) {
            Text(text = stringResource(R.string.stats_subjects_loading), color = Theme.colorScheme.outlineVariant)
        } else {
            // The Boolean passed to each item is true only outside team and slot modes. A tap
            // sends OpenDetailedStats with that subject, which the details sheet in StatsContent
            // picks up.
            stats.forEach { stat ->
                SubjectStatItem(stat, !component.isForTeams && !component.isSlot) {
                    component.onEvent(StatsEvent.OpenDetailedStats(stat))
                }
            }
        }
        TasksCompletionInfo()
    }
}

/** The last trainings of the user (or the team member). */
@Composable
private fun LastTrainsListContent(component: StatsComponent, modifier: Modifier) {
    // Collected here instead of in StatsContent, so only this section recomposes when the list
    // changes.
    val lastTrains by component.lastTrains.collectAsState()
    // An empty list draws no title either, leaving the list item empty.
    if (lastTrains.isEmpty()) return
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = stringResource(R.string.stats_last_trains), style = Theme.typography.headlineSmall)
        lastTrains.forEach { LastTrainItem(it, Modifier.fillMaxWidth()) }
    }
}
