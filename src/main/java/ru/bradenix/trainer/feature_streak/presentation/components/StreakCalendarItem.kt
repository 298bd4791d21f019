/*
 * Renders a scrollable month calendar that marks trained days and joins consecutive trained days
 * into one band. StreakCalendarItem works out the scrollable month range from the loaded months
 * and writes it into the calendar state on every recomposition. It calls onLoadNewMonth when the
 * visible month is one of the two oldest loaded months, matches no loaded month, or lies before
 * the range. Each cell is drawn by Day, which looks up the previous, current and next day models
 * by date string to choose its band shape. While loading, or when there are no months, a caption
 * and a spinner replace the calendar.
 */
package ru.bradenix.trainer.feature_streak.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.core.daysOfWeek

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

import kotlinx.coroutines.launch

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_streak.R
import ru.bradenix.trainer.feature_streak.domain.StreakCalendarModel
import ru.bradenix.trainer.feature_streak.domain.StreakDayModel

/**
 * The first element of calendarDays sets the earliest scrollable month, and low indexes trigger
 * more loading, so the list is read as ordered from the oldest month. While isMonthLoading is
 * true, no further onLoadNewMonth requests are made from the effect below.
 */
@Composable
@OptIn(ExperimentalAnimationApi::class)
internal fun StreakCalendarItem(
    modifier: Modifier = Modifier,
    isCalendarLoading: Boolean,
    isMonthLoading: Boolean,
    onLoadNewMonth: () -> Unit,
    calendarDays: List<StreakCalendarModel>,
) {
    val scope = rememberCoroutineScope()

    // Captured once with no keys, so the "today" highlight keeps its first value for as long as
    // this composable stays in the composition.
    val currentDay = remember { LocalDate.now() }
    // The first entry of this list becomes the calendar's firstDayOfWeek, so the grid and the
    // header share one week order.
    val daysOfWeek = remember { daysOfWeek() }
    val initialCurrentMonth = remember { YearMonth.now() }
    // Recomputed when calendarDays changes. The range starts at the month of the first day of the
    // first loaded month. If that day is missing but some entry is not demo, it starts 24 months
    // before the current month. Otherwise it collapses to the current month alone.
    val startMonth by remember(calendarDays) {
        derivedStateOf {
            calendarDays.firstOrNull()?.calendar?.firstOrNull()?.let {
                // The pattern includes the day, but only the year and month are kept from the
                // parsed value.
                YearMonth.parse(it.date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            } ?: if (calendarDays.any { !it.isDemo })
                initialCurrentMonth.minusMonths(24) else initialCurrentMonth
        }
    }
    // Fixed to the current month, so months after it can never be scrolled to.
    val endMonth = remember { initialCurrentMonth }

    // firstVisibleMonth only sets the starting position. EndOfGrid pads each month with out-dates
    // up to a full grid, and Day draws those out-dates faintly.
    val state = rememberCalendarState(
        firstVisibleMonth = initialCurrentMonth,
        firstDayOfWeek = daysOfWeek.first(),
        outDateStyle = OutDateStyle.EndOfGrid
    )
    // Set on every recomposition so that the range widens as older months arrive, without
    // recreating the state.
    state.startMonth = startMonth
    state.endMonth = endMonth

    // Keyed on isCalendarLoading, so it runs on first composition and again on each switch of that
    // flag, jumping back to the current month each time.
    LaunchedEffect(isCalendarLoading) {
        state.scrollToMonth(initialCurrentMonth)
    }

    // The loaded month whose first day falls into the first visible calendar month
    val currentCalendarMonth by remember(state, calendarDays) {
        // Reads state.firstVisibleMonth inside derivedStateOf, so the value follows scrolling and
        // not only changes to calendarDays.
        derivedStateOf {
            calendarDays.firstOrNull { model ->
                val yearMonth = state.firstVisibleMonth.yearMonth
                // A yyyy-MM-dd string splits into year, month and day numbers. A part that is not
                // numeric becomes null and fails the comparison, and a model with an empty
                // calendar never matches.
                val thisDate =
                    model.calendar.firstOrNull()?.date?.split("-")?.map { it.toIntOrNull() }
                thisDate != null &&
                        yearMonth.year == thisDate.getOrNull(0) &&
                        yearMonth.monthValue == thisDate.getOrNull(1)
            }
        }
    }

    // indexOf gives -1 when no loaded month matches, and -1 also counts as below 2. Example: with
    // five months loaded, showing index 0 or 1, or an unmatched month, requests another month;
    // showing index 2 does not. The request is also made only when real data exists.
    LaunchedEffect(currentCalendarMonth, isMonthLoading) {
        if (calendarDays.indexOf(currentCalendarMonth) < 2 && !isMonthLoading &&
            calendarDays.any { !it.isDemo }
        ) onLoadNewMonth()
    }

    // Used to disable the forward arrow once the visible month equals the current month.
    val currentMonth by remember(state.firstVisibleMonth) {
        derivedStateOf { state.firstVisibleMonth.yearMonth }
    }

    // Drives the AnimatedContent below: it is true while loading or while no months are loaded.
    val showDemo =
        isCalendarLoading || calendarDays.isEmpty()

    // Used both as the calendar's horizontal content padding and as the fade width, so the
    // gradient covers exactly the padded strip.
    val edgePadding = 16.dp
    // Fills the container and is also the fade colour at the edges, so scrolled days blend into
    // the rounded background.
    val backgroundColor = Theme.colorScheme.background

    Column(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(Theme.shapes.extraLarge)
                .background(backgroundColor),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Animates the switch between the loading panel and the calendar whenever showDemo
            // flips.
            AnimatedContent(
                targetState = showDemo
            ) { isLoading ->
                if (isLoading) {
                    Column(
                        modifier = Modifier
                            .padding(32.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.stats_calendar_loading),
                            style = Theme.typography.bodySmall,
                            color = Theme.colorScheme.outlineVariant,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        CircularProgressIndicator(
                            color = Theme.colorScheme.semicorrect
                        )
                    }
                } else {
                    Column {
                        Row(
                            modifier = Modifier
                                .padding(start = 8.dp, top = 12.dp, end = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Remembered without keys. While it is false, the back arrow is
                            // disabled and its icon is dimmed to 30% alpha.
                            val hasRealData = remember { calendarDays.any { !it.isDemo } }
                            IconButton(
                                onClick = {
                                    scope.launch {
                                        // Going back past the earliest scrollable month asks for
                                        // more data instead of scrolling. Example: when viewing
                                        // startMonth itself, the previous month is one month
                                        // earlier than startMonth, so onLoadNewMonth runs and
                                        // nothing scrolls.
                                        val previousMonth =
                                            state.firstVisibleMonth.yearMonth.minusMonths(1)
                                        if (previousMonth < state.startMonth) onLoadNewMonth()
                                        else state.animateScrollToMonth(previousMonth)
                                    }
                                },
                                enabled = hasRealData
                            ) {
                                Icon(
                                    imageVector = Icons.Default.KeyboardArrowLeft,
                                    contentDescription = null,
                                    tint = Theme.colorScheme.onBackground.copy(
                                        alpha = if (hasRealData) 1f else 0.3f
                                    )
                                )
                            }

                            // Follows the first visible month. FULL_STANDALONE gives the month
                            // name as it is used on its own, not inside a full date, in the
                            // device's default locale.
                            val monthTitle by remember(state) {
                                derivedStateOf {
                                    val yearMonth = state.firstVisibleMonth.yearMonth
                                    val month = yearMonth.month.getDisplayName(
                                        TextStyle.FULL_STANDALONE,
                                        Locale.getDefault()
                                    )
                                    "$month ${yearMonth.year}"
                                }
                            }
                            // Weight 1 makes the title fill the space between the two arrows, and
                            // each change of title is animated.
                            AnimatedContent(
                                targetState = monthTitle,
                                modifier = Modifier.weight(weight = 1f, fill = true)
                            ) { title ->
                                Text(
                                    modifier = Modifier.fillMaxWidth(),
                                    text = title,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    color = Theme.colorScheme.onBackground
                                )
                            }

                            // Scrolls one month ahead. The button is disabled and dimmed once the
                            // current month, which is also endMonth, is visible.
                            IconButton(
                                onClick = {
                                    scope.launch {
                                        state.animateScrollToMonth(
                                            state.firstVisibleMonth.yearMonth.plusMonths(1)
                                        )
                                    }
                                },
                                enabled = currentMonth != initialCurrentMonth
                            ) {
                                Icon(
                                    imageVector = Icons.Default.KeyboardArrowRight,
                                    contentDescription = null,
                                    tint = Theme.colorScheme.onBackground.copy(
                                        alpha = if (currentMonth != initialCurrentMonth) 1f else 0.3f
                                    )
                                )
                            }
                        }
                        HorizontalCalendar(
                            // Fades the calendar out towards its horizontal edges
                            modifier = Modifier.drawWithContent {
                                // The gradients are drawn after the content, so they lie on top of
                                // the day cells near each edge.
                                drawContent()
                                // The left strip runs from 0 to edgeWidth and fades from the
                                // background colour to transparent; the right strip mirrors it. At
                                // a density of 3, for example, 16dp gives strips 48px wide.
                                val edgeWidth = edgePadding.toPx()
                                drawRect(
                                    brush = Brush.horizontalGradient(
                                        listOf(backgroundColor, Color.Transparent),
                                        endX = edgeWidth
                                    ),
                                    size = Size(edgeWidth, size.height)
                                )
                                drawRect(
                                    brush = Brush.horizontalGradient(
                                        listOf(Color.Transparent, backgroundColor),
                                        startX = size.width - edgeWidth,
                                        endX = size.width
                                    ),
                                    topLeft = Offset(size.width - edgeWidth, 0f),
                                    size = Size(edgeWidth, size.height)
                                )
                            },
                            state = state,
                            // The served calendar 2.5.0 pages with a Compose 1.6 class that the
                            // served foundation 1.7.6 no longer has, so the months scroll with a
                            // plain fling (as the stats calendar does).
                            calendarScrollPaged = false,
                            contentPadding = PaddingValues(horizontal = edgePadding, vertical = 12.dp),
                            dayContent = { day ->
                                val dayModels = calendarDays.flatMap { it.calendar }
                                val currentDayModel =
                                    dayModels.firstOrNull { it.date == day.date.toString() }
                                Day(
                                    day = day,
                                    previousDayModel = dayModels.firstOrNull {
                                        // dayModels spans every loaded month, so neighbours across
                                        // a month boundary are found. A day at the edge of the
                                        // loaded data gets null, which counts as untrained. Dates
                                        // match only when the model strings use the same ISO form
                                        // as LocalDate.toString.
                                        it.date == day.date.minusDays(1).toString()
                                    },
                                    currentDayModel = currentDayModel,
                                    nextDayModel = dayModels.firstOrNull {
                                        // Every cell flattens all loaded months again and scans
                                        // them in a line for each of its three lookups.
                                        it.date == day.date.plusDays(1).toString()
                                    },
                                    isCurrentDay = day.date == currentDay,
                                    hasActivity = currentDayModel?.train == true
                                )
                            },
                            monthHeader = { month ->
                                DaysOfWeekTitle(
                                    daysOfWeek = month.weekDays.first().map { it.date.dayOfWeek }
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}


/**
 * Draws one cell: a circle for the day, plus a translucent band joining it to trained neighbours
 * when a band index is set. Activity takes precedence over the current-day colours.
 */
@Composable
private fun Day(day: CalendarDay,
                previousDayModel: StreakDayModel?,
                currentDayModel: StreakDayModel?,
                nextDayModel: StreakDayModel?,
                isCurrentDay : Boolean,
                hasActivity : Boolean) {
    // Ordered by priority: a trained day looks the same whether or not it is today, and today only
    // gets its own colours when untrained.
    val textColor =
        if (hasActivity) Theme.colorScheme.background
        else if (isCurrentDay) Theme.colorScheme.onPrimaryContainer
        else Theme.colorScheme.onBackground
    val accentColor =
        if (hasActivity) Theme.colorScheme.semicorrect
        else if (isCurrentDay) Theme.colorScheme.primaryContainer
        else Theme.colorScheme.background

    // MonthDate excludes the days from neighbouring months that fill out the grid; those are drawn
    // faintly.
    val isInMonth by remember(day) { derivedStateOf { day.position == DayPosition.MonthDate } }
    // -1: no streak band, 0: joined with the previous day, 1: joined on both sides, 2: joined with the next day
    var supportingRectangleIndex by remember { mutableIntStateOf(-1) }

    // Re-runs when the activity flag or any neighbour model changes, and the index is only
    // assigned inside the trained branch.
    LaunchedEffect(hasActivity, previousDayModel, currentDayModel, nextDayModel) {
        if (hasActivity) {
            // Example: trained neighbours on both sides give 1, a trained previous day only gives
            // 0, a trained next day only gives 2, and no trained neighbour leaves the value
            // untouched.
            if (previousDayModel?.train == true && nextDayModel?.train == true)
                supportingRectangleIndex = 1
            else if (previousDayModel?.train == true)
                supportingRectangleIndex = 0
            else if (nextDayModel?.train == true)
                supportingRectangleIndex = 2
        }
    }

    // The cell is square. The first modifier block draws the band, and the second draws the day
    // circle on top of it, except for middle days (index 1), where the band alone shows.
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .then(
                if (supportingRectangleIndex >= 0) {
                    // For index 0, end padding comes before the band background, so the band
                    // starts at the cell's start edge, stops 8dp short of its end, and gets a
                    // rounded cap there. The inner start padding then insets the circle by the
                    // same 8dp. Index 2 mirrors this, and index 1 gets no horizontal padding, so
                    // the bands of neighbouring cells meet.
                    Modifier
                        .padding(vertical = 8.dp)
                        .padding(
                            start = if (supportingRectangleIndex == 2) 8f.dp else 0f.dp,
                            end = if (supportingRectangleIndex == 0) 8f.dp else 0f.dp
                        )
                        .background(
                            color = accentColor.copy(alpha = 0.2f),
                            shape = when (supportingRectangleIndex) {
                                // A 100% radius on the end corners makes a half-circle cap where
                                // the streak ends.
                                0 -> RoundedCornerShape(
                                    topStartPercent = 0,
                                    topEndPercent = 100,
                                    bottomEndPercent = 100,
                                    bottomStartPercent = 0
                                )

                                // Square corners on both sides, so the band continues into both
                                // neighbours.
                                1 -> RectangleShape

                                // Mirror of index 0: the rounded cap sits at the start, where the
                                // streak begins.
                                2 -> RoundedCornerShape(
                                    topStartPercent = 100,
                                    topEndPercent = 0,
                                    bottomEndPercent = 0,
                                    bottomStartPercent = 100
                                )

                                else -> CircleShape
                            },
                        )
                        .padding(
                            start = if (supportingRectangleIndex == 0) 8f.dp else 0f.dp,
                            end = if (supportingRectangleIndex == 2) 8f.dp else 0f.dp
                        )
                } else Modifier.padding(8.dp)
            )
            .then(
                if (supportingRectangleIndex != 1)
                    Modifier
                        .background(
                            accentColor.copy(
                                alpha = if (isInMonth) 1f else if (hasActivity) 0.2f else 0.1f
                            ),
                            CircleShape
                        )
                else Modifier
            ),
        contentAlignment = Alignment.Center
    ) {
        // Days from other months and middle days of a streak use the faded outline colour; the
        // other days use the colour chosen above.
        Text(
            text = day.date.dayOfMonth.toString(),
            color =
                if (isInMonth && supportingRectangleIndex != 1) textColor
                else Theme.colorScheme.outlineVariant.copy(alpha = 0.8f)
        )
    }
}

/**
 * Each weekday gets equal weight, so the columns line up with the day cells. Names are short forms
 * in the default locale, and the order comes from the first week of the month.
 */
@Composable
private fun DaysOfWeekTitle(daysOfWeek: List<DayOfWeek>) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        for (dayOfWeek in daysOfWeek) {
            Text(
                modifier = Modifier
                    .weight(1f),
                text = dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
                textAlign = TextAlign.Center,
                color = Theme.colorScheme.outlineVariant.copy(alpha = 0.5f)
            )
        }
    }
}
