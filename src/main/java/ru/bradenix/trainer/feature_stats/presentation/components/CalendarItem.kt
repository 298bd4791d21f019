/*
 * Renders a statistics block with optional rating and team rows, two counters for the visible
 * month and, for teams, a month calendar that marks trained days. The range of the calendar starts
 * at the first date of the loaded months and ends at the current month. Effects keep the visible
 * month in place when that range grows, and they ask the caller for another month as the user
 * nears the oldest loaded one. The CalendarState goes to the caller through onGetCalendarState.
 * Day draws each cell and DaysOfWeekTitle draws each month header.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.core.daysOfWeek
import kotlinx.coroutines.launch
import ru.bradenix.trainer.core_ui.R as CoreUiR
import ru.bradenix.trainer.coreui.composables.ExpandableItem
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_stats.R
import ru.bradenix.trainer.feature_stats.domain.CalendarModel
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * calendarDays is read as one CalendarModel a month, each holding dates as "yyyy-MM-dd" strings.
 * The first date of the first model sets where the calendar begins. An empty list is treated the
 * same as loading, and the content below then shows the loading state.
 */
@Composable
fun CalendarItem(
    modifier: Modifier = Modifier,
    isCalendarLoading: Boolean,
    isMonthLoading: Boolean,
    isForTeams: Boolean,
    isNoUser: Boolean,
    onWantAuth: () -> Unit,
    onOpenRating: (() -> Unit)?,
    onOpenTeams: (() -> Unit)?,
    onLoadNewMonth: () -> Unit,
    calendarDays: List<CalendarModel>,
    onGetCalendarState: (CalendarState) -> Unit,
) {
    // Scope for the arrow buttons, whose click handlers are not composable but must call the
    // suspending scroll functions of the state.
    val scope = rememberCoroutineScope()
    // Remembered once without keys, so the "today" marker stays on the day of first composition
    // for as long as this item stays composed.
    val currentDay = remember { LocalDate.now() }
    // The first entry of this week order becomes firstDayOfWeek of the calendar state.
    val daysOfWeek = remember { daysOfWeek() }

    // Fixed at first composition and used in three roles: end month, first visible month, and the
    // reference point for month offsets in the load effect below.
    val initialCurrentMonth = remember { YearMonth.now() }

    // Without parsed data the calendar starts at the current month, or two years back when real data exists
    val startMonth by remember(calendarDays) {
        derivedStateOf {
            // Only the first date of the first model is read, so a first model with no dates falls
            // through to the fallback even when later models hold dates.
            calendarDays.firstOrNull()?.calendar?.firstOrNull()?.let {
                // Reads a full date into its year and month, e.g. "2023-05-14" gives 2023-05. A
                // string in any other shape throws a DateTimeParseException here.
                YearMonth.parse(
                    it.date,
                    DateTimeFormatter.ofPattern("yyyy-MM-dd")
                )
            } ?: if (calendarDays.any { !it.isDemo() }) {
                // With the current month 2025-03, for example, the start becomes 2023-03.
                initialCurrentMonth.minusMonths(24)
            } else {
                initialCurrentMonth
            }
        }
    }
    // Remembered without keys, so the end never moves while composed and the user cannot scroll
    // past the current month.
    val endMonth = remember { initialCurrentMonth }

    // OutDateStyle.EndOfGrid pads each month with days of the next month until the grid is full,
    // and Day draws those padded days faded.
    val state = rememberCalendarState(
        startMonth = startMonth,
        endMonth = endMonth,
        firstVisibleMonth = initialCurrentMonth,
        firstDayOfWeek = daysOfWeek.first(),
        outDateStyle = OutDateStyle.EndOfGrid,
    )
    // The scrollable span follows the loaded data. The calendar keeps its index, not its month, so
    // after a new start has been laid out (one frame later) it scrolls back to the month that was
    // visible. The end stays pinned to the current month, so the calendar never goes past it.
    LaunchedEffect(startMonth) {
        // Must be read before startMonth changes, because a new start shifts the index of every
        // month.
        val visibleMonth = state.firstVisibleMonth.yearMonth
        state.startMonth = startMonth
        // Suspends until the next frame, so the scroll below runs against the layout that already
        // uses the new start.
        withFrameNanos { }
        state.scrollToMonth(visibleMonth)
    }
    // Set again on each recomposition. The value is the same remembered month every time.
    state.endMonth = endMonth
    // Called on every recomposition, not once, so the caller must tolerate repeated calls.
    onGetCalendarState(state)

    // Runs on first composition and each time the loading flag flips, returning the view to the
    // current month, for example after a full reload.
    LaunchedEffect(isCalendarLoading) {
        state.scrollToMonth(initialCurrentMonth)
    }

    // The loaded month whose first day falls into the visible year and month
    val currentCalendarMonth by remember(state, calendarDays) {
        // Compares numbers, not strings: "2024-03-01" splits into [2024, 3, 1], because
        // toIntOrNull turns "03" into 3. A model with no dates or an unparsable date never
        // matches, and the counters then fall back to 0.
        derivedStateOf {
            calendarDays.firstOrNull { model ->
                val current = state.firstVisibleMonth.yearMonth
                val ym = model.calendar.firstOrNull()
                    ?.date
                    ?.split("-")
                    ?.map { it.toIntOrNull() }

                ym != null &&
                        ym.getOrNull(0) == current.year &&
                        ym.getOrNull(1) == current.monthValue
            }
        }
    }

    // The list holds one entry a month, the current month last, so the visible month's place is
    // counted from the end (a month with no trained days has no dates to match); -1 or less is a
    // month not loaded yet, so "< 2" covers it as well as the first two entries. A new month is
    // requested only for teams, only while no month load is running, and only when some entry is
    // not demo.
    LaunchedEffect(state.firstVisibleMonth.yearMonth, calendarDays, isMonthLoading) {
        // Worked example with six loaded months: showing the current month gives 6 - 1 - 0 = 5, so
        // no request. Four months back gives 6 - 1 - 4 = 1, so one more month is requested. The
        // effect is keyed on isMonthLoading, so the check runs again once a running load finishes.
        val size = calendarDays.size - 1 - ChronoUnit.MONTHS.between(state.firstVisibleMonth.yearMonth, initialCurrentMonth)
        // The isMonthLoading guard stops a second request while one is in progress. Each
        // recomposition that keeps the same three keys does not rerun this block.
        if (size < 2 && !isMonthLoading && isForTeams) {
            val someNotDemo = !calendarDays.all { it.isDemo() }
            if (someNotDemo) {
                onLoadNewMonth()
            }
        }
    }

    // The visible month. It drives the month name under the day counter and the enabled state of
    // the forward arrow.
    val currentMonth by remember(state.firstVisibleMonth) {
        derivedStateOf { state.firstVisibleMonth.yearMonth }
    }

    // Hides the header section and switches the calendar card to its loading content.
    val showShimmer = isCalendarLoading || calendarDays.isEmpty()
    val edgePadding = 16.dp
    // Read here in composition, because the drawBehind lambda below runs in a draw scope and
    // cannot read the theme itself.
    val backgroundColor = Theme.colorScheme.background

    Column(
        modifier = modifier
    ) {
        // The rating and team rows, the counters and the team headings are hidden together while
        // loading and animate in once data is present.
        AnimatedVisibility(visible = !showShimmer) {
            Column {
                // The rating and team rows appear only when their handler is given.
                listOfNotNull(
                    onOpenRating?.let { Triple(CoreUiR.drawable.ic_star_colored, R.string.rating_title, it) },
                    onOpenTeams?.let { Triple(CoreUiR.drawable.ic_people_colored, R.string.teams_title, it) },
                ).forEach { (icon, title, onOpen) ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(Theme.shapes.extraLarge)
                            .background(Theme.colorScheme.background)
                            .clickable(onClick = onOpen)
                            .padding(20.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Color.Unspecified applies no tint, so the colored drawable keeps its own
                        // colors.
                        Icon(
                            imageVector = ImageVector.vectorResource(icon),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = Color.Unspecified,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = stringResource(title),
                            modifier = Modifier.weight(1f),
                            color = Theme.colorScheme.onBackground,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = Theme.colorScheme.outlineVariant,
                        )
                    }
                    // Each row gets its own spacer, so the gap also sits between the last row and
                    // the counters.
                    Spacer(modifier = Modifier.height(8.dp))
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Animates when the trained-day count changes, for example on scrolling to
                    // another month. Falls back to 0 when no loaded model matches the visible
                    // month.
                    AnimatedContent(
                        targetState = currentCalendarMonth?.trainDays ?: 0,
                        modifier = Modifier
                            .weight(1f)
                            .clip(Theme.shapes.extraLarge)
                            .background(Theme.colorScheme.background),
                    ) { trainDays ->
                        Column(modifier = Modifier.padding(16.dp)) {
                            Text(
                                text = trainDays.toString(),
                                color = Theme.colorScheme.onBackground,
                                style = Theme.typography.headlineSmall,
                            )
                            // The standalone form is used because some languages spell a month
                            // name on its own differently from a month inside a date.
                            Text(
                                text = currentMonth.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault()),
                                color = Theme.colorScheme.outlineVariant,
                                style = Theme.typography.bodySmall,
                            )
                        }
                    }
                    // The task counter for the same matched month, shown with no month label.
                    AnimatedContent(
                        targetState = currentCalendarMonth?.trainTasks ?: 0,
                        modifier = Modifier
                            .weight(1f)
                            .clip(Theme.shapes.extraLarge)
                            .background(Theme.colorScheme.background),
                    ) { trainTasks ->
                        Column(modifier = Modifier.padding(16.dp)) {
                            Text(
                                text = trainTasks.toString(),
                                color = Theme.colorScheme.onBackground,
                                style = Theme.typography.headlineSmall,
                            )
                        }
                    }
                }
                // The legend and the heading for trained tasks appear only in the team variant.
                if (isForTeams) {
                    Spacer(modifier = Modifier.height(16.dp))
                    ExpandableItem(
                        Modifier.fillMaxWidth(),
                        {
                            Text(
                                text = stringResource(R.string.calendar_legend_title),
                                color = Theme.colorScheme.onBackground,
                            )
                        },
                        { _ ->
                            Text(
                                text = stringResource(R.string.calendar_legend_subtitle),
                                modifier = Modifier.padding(horizontal = 16.dp),
                                color = Theme.colorScheme.outlineVariant,
                                style = Theme.typography.bodyMedium,
                            )
                        },
                        false,
                        contentPadding = PaddingValues(bottom = 8.dp),
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    Text(
                        text = stringResource(R.string.calendar_trained_tasks_title),
                        color = Theme.colorScheme.onBackground,
                        style = Theme.typography.headlineSmall,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
        // Only the team variant shows the calendar card and the sign-in hint below it.
        if (isForTeams) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(Theme.shapes.extraLarge)
                    .background(backgroundColor),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Swaps between the loading message and the navigable calendar on the same shimmer
                // flag that hides the header section.
                AnimatedContent(targetState = showShimmer) { isLoading ->
                    if (isLoading) {
                        Column(
                            modifier = Modifier.padding(32.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = stringResource(R.string.stats_calendar_loading),
                                color = Theme.colorScheme.outlineVariant,
                                textAlign = TextAlign.Center,
                                style = Theme.typography.bodySmall,
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            CircularProgressIndicator(color = Theme.colorScheme.correct)
                        }
                    } else {
                        Column {
                            Row(
                                modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The back arrow is shown and enabled only when at least one month
                                // is not demo data.
                                val hasRealData = remember { calendarDays.any { !it.isDemo() } }
                                IconButton(
                                    onClick = {
                                        scope.launch {
                                            // Example: start 2024-01 with 2024-01 visible gives a
                                            // previous month of 2023-12. That month is before the
                                            // start, so one more month is requested before the
                                            // scroll runs.
                                            val previousMonth = state.firstVisibleMonth.yearMonth.minusMonths(1)
                                            if (previousMonth < state.startMonth) {
                                                onLoadNewMonth()
                                            }
                                            state.animateScrollToMonth(previousMonth)
                                        }
                                    },
                                    enabled = hasRealData,
                                ) {
                                    AnimatedVisibility(visible = hasRealData) {
                                        Icon(
                                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                                            contentDescription = null,
                                        )
                                    }
                                }
                                // "LLLL" is the standalone month name, so the title reads like
                                // "March 2024" in English.
                                val monthTitle by remember(state) {
                                    derivedStateOf {
                                        state.firstVisibleMonth.yearMonth.format(
                                            DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault())
                                        )
                                    }
                                }
                                AnimatedContent(
                                    targetState = monthTitle,
                                    modifier = Modifier.weight(1f),
                                ) { title ->
                                    Text(
                                        text = title,
                                        color = Theme.colorScheme.onBackground,
                                        textAlign = TextAlign.Center,
                                    )
                                }
                                // The forward arrow is disabled and hidden while the current month
                                // is visible, matching the fixed end month of the calendar.
                                IconButton(
                                    onClick = {
                                        scope.launch {
                                            state.animateScrollToMonth(state.firstVisibleMonth.yearMonth.plusMonths(1))
                                        }
                                    },
                                    enabled = currentMonth != initialCurrentMonth,
                                ) {
                                    AnimatedVisibility(visible = currentMonth != initialCurrentMonth) {
                                        Icon(
                                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                                            contentDescription = null,
                                        )
                                    }
                                }
                            }
                            // User swiping is off, so months change only through the arrow buttons
                            // and the effects above. The background is drawn inset by edgePadding
                            // on the left and right, e.g. on a 1080px width with 42px padding it
                            // spans from 42px to 1038px. A day counts as trained when its ISO date
                            // string equals any stored date in any loaded month, and that check
                            // scans all models for each cell.
                            HorizontalCalendar(
                                modifier = Modifier.drawBehind {
                                    val padding = edgePadding.toPx()
                                    drawRect(
                                        color = backgroundColor,
                                        topLeft = Offset(padding, 0f),
                                        size = Size(size.width - padding * 2, size.height),
                                    )
                                },
                                state = state,
                                calendarScrollPaged = false,
                                userScrollEnabled = false,
                                reverseLayout = false,
                                contentPadding = PaddingValues(edgePadding, 12.dp, edgePadding, 12.dp),
                                dayContent = { day ->
                                    val isTrainDay = calendarDays.any { model ->
                                        model.calendar.any { it.date == day.date.toString() }
                                    }
                                    Day(
                                        day = day,
                                        contentColor = if (isTrainDay) {
                                            // Trained days get background-colored text, so the
                                            // number stays readable on the filled circle.
                                            Theme.colorScheme.background
                                        } else {
                                            Theme.colorScheme.onBackground
                                        },
                                        containerColor = when {
                                            // A trained day takes priority over the today marker,
                                            // so today shows as trained when it is.
                                            isTrainDay -> Theme.colorScheme.correct
                                            day.date == currentDay -> Theme.colorScheme.outlineVariant
                                            else -> Theme.colorScheme.background
                                        },
                                    )
                                },
                                monthHeader = { month ->
                                    DaysOfWeekTitle(
                                        daysOfWeek = month.weekDays.first().map { it.date.dayOfWeek }
                                    )
                                },
                            )
                        }
                    }
                }
            }
            // The sign-in hint with its button appears under the calendar only when isNoUser is
            // set. The button calls onWantAuth.
            if (isNoUser) {
                Spacer(modifier = Modifier.height(16.dp))
                ExpandableItem(
                    Modifier.fillMaxWidth(),
                    {
                        Text(
                            text = stringResource(R.string.calendar_hint_title),
                            color = Theme.colorScheme.onBackground,
                        )
                    },
                    { _ ->
                        Text(
                            text = stringResource(R.string.calendar_hint_subtitle),
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                            style = Theme.typography.bodyMedium,
                            color = Theme.colorScheme.outlineVariant,
                        )
                        SecondaryButton(
                            text = stringResource(R.string.stats_sign_in_button),
                            onClick = onWantAuth,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                    },
                    true,
                    contentPadding = PaddingValues(bottom = 8.dp),
                )
            }
        }
    }
}

/**
 * Draws one day as a circle. Days that belong to the padded neighbor months are faded so that the
 * shown month stands out.
 */
@Composable
private fun Day(
    day: CalendarDay,
    contentColor: Color,
    containerColor: Color,
) {
    // Keyed on the day, so the flag is derived again when a cell receives another day.
    val isInMonth by remember(day) {
        derivedStateOf { day.position == DayPosition.MonthDate }
    }
    // aspectRatio keeps each cell square before the 8dp padding, so the circle stays round in any
    // column width.
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .padding(8.dp)
            .background(containerColor.copy(alpha = if (!isInMonth) 0.1f else 1f), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // In-month days use the color passed in by the caller. Padded days ignore it and use
        // outlineVariant at 80% alpha.
        Text(
            text = day.date.dayOfMonth.toString(),
            color = if (!isInMonth) Theme.colorScheme.outlineVariant.copy(alpha = 0.8f) else contentColor,
        )
    }
}

/**
 * Draws the weekday names in equal-weight columns in the order given, e.g. "Mon" in an English
 * locale. The caller passes the weekdays of the first week of each month, so the order matches the
 * grid below.
 */
@Composable
private fun DaysOfWeekTitle(daysOfWeek: List<DayOfWeek>) {
    Row(modifier = Modifier.fillMaxWidth()) {
        for (dayOfWeek in daysOfWeek) {
            Text(
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                text = dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
                color = Theme.colorScheme.outlineVariant.copy(alpha = 0.5f)
            )
        }
    }
}
