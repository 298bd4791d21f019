/*
 * Renders the streak screen and switches between a sign-in prompt and a signed-in streak view,
 * depending on whether the component holds a user. Each piece of component state is subscribed as
 * Compose state, so a new published value recomposes the parts that read it. User actions go the
 * other way: the back arrow, sign-in button, month loader and train button each send a StreakEvent
 * through component.onEvent, and the component does the navigation and loading. The streak count
 * strikeDays picks the colored or gray artwork and the wording in both branches.
 */
package ru.bradenix.trainer.feature_streak.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import ru.bradenix.trainer.core_ui.R as CoreUiR
import ru.bradenix.trainer.coreui.composables.AutoSizeText
import ru.bradenix.trainer.coreui.composables.OutlinedButton
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_streak.R as StreakR
import ru.bradenix.trainer.feature_streak.presentation.components.StreakCalendarItem

/**
 * The opt-in is required because CenterAlignedTopAppBar and TopAppBarDefaults are marked
 * experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun StreakContent(
    component: StreakComponent,
    modifier: Modifier
) {
    // subscribeAsState turns each Decompose Value into Compose State, and the delegated read means
    // a new value from the component recomposes this function. All the subscriptions sit at the
    // top so both branches below share the same values.
    val isCalendarLoading by component.isCalendarLoading.subscribeAsState()
    val isMonthLoading by component.isMonthLoading.subscribeAsState()
    val calendarDays by component.calendarDays.subscribeAsState()
    val strikeDays by component.strikeDays.subscribeAsState()
    // This value drives the AnimatedContent below: null selects the sign-in branch and any other
    // value selects the streak branch.
    val userNullable by component.user.subscribeAsState().value

    // Children such as Text and Icon inherit the onBackground content color set here unless they
    // pass their own color.
    Surface(
        modifier = modifier,
        color = Theme.colorScheme.surfaceVariant,
        contentColor = Theme.colorScheme.onBackground
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The title is an empty lambda, so the bar holds only the back button. Its container
            // color matches the Surface, so the bar does not stand out from the screen.
            CenterAlignedTopAppBar(
                colors =
                TopAppBarDefaults.topAppBarColors(
                    containerColor = Theme.colorScheme.surfaceVariant
                ),
                navigationIcon = {
                    IconButton(
                        onClick = {
                            component.onEvent(StreakEvent.OnBack)
                        }
                    ) {
                        // With a null contentDescription, accessibility services get no label for
                        // this back button.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                title = {}
            )
            // weight(1f) gives this area all the height left below the top bar. A transition runs
            // whenever targetState changes by equality, so signing in or out animates, and so does
            // a switch from one non-null user to a different one.
            AnimatedContent(
                targetState = userNullable,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // Branching on the lambda parameter rather than on userNullable lets the outgoing
                // content keep rendering its own state while the transition runs.
                when (it) {
                    null -> {
                        // The weighted column takes all free height, which pins the button column
                        // beneath it to the bottom of the screen.
                        Column {
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth()
                                    .padding(horizontal = 20.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center
                            ) {
                                // The image is one third of the column width and square. With
                                // strikeDays of 0 it shows fire_large_gray, and with any positive
                                // count it shows fire_large.
                                Image(
                                    modifier = Modifier
                                        .fillMaxWidth(0.33f)
                                        .aspectRatio(1 / 1f),
                                    painter = painterResource(
                                        if (strikeDays > 0) CoreUiR.drawable.fire_large
                                        else CoreUiR.drawable.fire_large_gray
                                    ),
                                    contentDescription = null,
                                    contentScale = ContentScale.FillWidth
                                )
                                Spacer(modifier = Modifier.height(24.dp))
                                Text(
                                    text =
                                    if (strikeDays > 0) {
                                        // The count selects the plural form, and the trailing
                                        // strikeDays fills the format argument, for example 3
                                        // gives the form for three days with "3" inserted.
                                        pluralStringResource(
                                            id = CoreUiR.plurals.strike_days_main,
                                            count = strikeDays,
                                            strikeDays
                                        )
                                    } else {
                                        // A count of zero, or a negative count, skips the plural
                                        // resource and uses a separate fixed string.
                                        stringResource(id = CoreUiR.string.strike_days_zero)
                                    },
                                    textAlign = TextAlign.Center,
                                    style = Theme.typography.titleLarge
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                                Text(
                                    text = stringResource(id = StreakR.string.streak_auth_to_strike),
                                    textAlign = TextAlign.Center,
                                    style = Theme.typography.labelLarge
                                )
                                Spacer(modifier = Modifier.height(48.dp))
                                // The padding comes after the border, so the 16dp gap sits inside
                                // the 1dp rounded outline.
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .border(
                                            width = 1.dp,
                                            color = Theme.colorScheme.outline,
                                            shape = RoundedCornerShape(16.dp)
                                        )
                                        .padding(16.dp)
                                ) {
                                    // spacedBy puts 12dp between each pair of neighboring day
                                    // cells.
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                                    ) {
                                        // A week of unmarked days, labelled Monday to Sunday
                                        val days: List<Pair<String, Boolean>> by remember {
                                            // No state is read inside derivedStateOf, so together
                                            // with remember the list is built once and never
                                            // recalculated. List(7) with an all-false initializer
                                            // is paired by index with dayNames. dayNames has
                                            // exactly seven entries, so indices 0 to 6 stay in
                                            // range.
                                            derivedStateOf {
                                                val dayNames = listOf(
                                                    "пн", "вт", "ср",
                                                    "чт", "пт", "сб", "вс"
                                                )
                                                List(
                                                    7,
                                                    { false }
                                                ).mapIndexed { index, b ->
                                                    dayNames[index] to b
                                                }
                                            }
                                        }
                                        // Each pair becomes one column. weight(1f, true) gives
                                        // every cell an equal share of the row width left over
                                        // after the spacing.
                                        days.forEach {
                                            // Each cell stacks the day label over a marker,
                                            // centered in both directions.
                                            Column(
                                                modifier = Modifier.weight(1f, true),
                                                verticalArrangement = Arrangement.Center,
                                                horizontalAlignment = Alignment.CenterHorizontally
                                            ) {
                                                Text(
                                                    text = it.first,
                                                    style = Theme.typography.labelMedium
                                                )
                                                Spacer(modifier = Modifier.height(12.dp))
                                                // The marker animates between the check icon for
                                                // true and the empty circle for false. The list
                                                // built above holds only false, so every cell
                                                // currently shows the circle.
                                                AnimatedContent(
                                                    targetState = it.second
                                                ) { b ->
                                                    if (b) {
                                                        // The tint comes from the streak feature's
                                                        // active-day color resource rather than from the
                                                        // theme.
                                                        Icon(
                                                            painter = painterResource(StreakR.drawable.check_circle),
                                                            contentDescription = null,
                                                            modifier = Modifier.fillMaxSize(),
                                                            tint = colorResource(StreakR.color.day_light_streak_active)
                                                        )
                                                    } else {
                                                        // The empty Box draws nothing but a filled circle in
                                                        // the theme background color.
                                                        Box(
                                                            modifier = Modifier
                                                                .fillMaxSize()
                                                                .background(
                                                                    color = Theme.colorScheme.background,
                                                                    shape = CircleShape
                                                                )
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Equal 16dp spacers sit above and below the divider that
                                    // separates the week row from the description.
                                    Spacer(modifier = Modifier.height(16.dp))
                                    HorizontalDivider(
                                        color = Theme.colorScheme.outline
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                    Text(
                                        text = stringResource(
                                            id =
                                                if (strikeDays > 0) {
                                                    // A positive strikeDays picks the normal
                                                    // description, and zero or less picks the _zero
                                                    // variant, the same split as the headline above.
                                                    CoreUiR.string.strike_mode_description
                                                } else {
                                                    CoreUiR.string.strike_mode_description_zero
                                                }
                                        ),
                                        style = Theme.typography.labelLarge
                                    )
                                }
                            }
                            // navigationBarsPadding is applied after the 20dp padding, so the
                            // sign-in button also clears the system navigation bar.
                            Column(
                                modifier = Modifier
                                    .padding(
                                        start = 20.dp,
                                        end = 20.dp,
                                        bottom = 20.dp
                                    )
                                    .navigationBarsPadding()
                            ) {
                                // Signing in is left to the component. When a user appears, the
                                // content above switches to the streak branch.
                                PrimaryButton(
                                    text = stringResource(id = StreakR.string.streak_authorize),
                                    onClick = {
                                        component.onEvent(StreakEvent.Authorize)
                                    },
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                        }
                    }
                    else -> {
                        // The signed-in layout also applies navigationBarsPadding, so the train
                        // button at the bottom stays above the system bar.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(all = 16.dp)
                                .navigationBarsPadding()
                        ) {
                            // The Box stacks the text overlay on top of the banner. The image's
                            // own size decides the size of the Box.
                            Box {
                                // Coil accepts a drawable resource id as the model. The colored
                                // banner is chosen for a positive streak and the gray one for zero
                                // or less.
                                AsyncImage(
                                    model =
                                        if (strikeDays > 0) {
                                            StreakR.drawable.banner_streak
                                        } else {
                                            StreakR.drawable.banner_streak_gray
                                        },
                                    contentDescription = null
                                )
                                // matchParentSize sizes the overlay to the banner without changing
                                // the Box's measured size. The insets of 112dp start, 80dp end and
                                // 16dp top and bottom, plus the 6dp downward shift, confine the
                                // text to part of the banner. The number gets weight 1.2 against
                                // the subtitle's 1, about 55% of the height. Its x offset is 7dp
                                // per digit, so 5 moves 7dp and 120 moves 21dp. The 1.8 horizontal
                                // scale only affects drawing, not layout.
                                Column(
                                    modifier = Modifier
                                        .matchParentSize()
                                        .offset(y = 6.dp)
                                        .padding(start = 112.dp, top = 16.dp, end = 80.dp, bottom = 16.dp),
                                    verticalArrangement = Arrangement.Center
                                ) {
                                    // The number is stretched horizontally and shifted right by its digit count
                                    AutoSizeText(
                                        text = strikeDays.toString(),
                                        color = Color.White,
                                        style = Theme.typography.bodyLarge,
                                        fontWeight = FontWeight.Medium,
                                        letterSpacing = (-2).sp,
                                        modifier = Modifier
                                            .weight(1.2f)
                                            .offset(x = 7.dp * strikeDays.toString().length)
                                            .scale(scaleX = 1.8f, scaleY = 1f)
                                    )
                                    // Here the count only selects the plural form, and no format
                                    // argument is passed, so the subtitle wording changes while
                                    // the number itself appears in the text above.
                                    AutoSizeText(
                                        modifier = Modifier
                                            .weight(1f),
                                        text = pluralStringResource(
                                            id = StreakR.plurals.strike_days_subtitle,
                                            count = strikeDays
                                        ),
                                        color = Color.White,
                                        style =
                                        Theme.typography.bodyMedium
                                    )
                                }
                            }
                            // Spacing between the banner and the calendar.
                            Spacer(modifier = Modifier.height(32.dp))
                            // The calendar gets the two loading flags and the day list subscribed
                            // above. Its month request becomes a LoadNewMonth event, and anything
                            // the component publishes in response reaches the calendar through
                            // those same subscriptions.
                            StreakCalendarItem(
                                modifier = Modifier.fillMaxWidth(),
                                isCalendarLoading = isCalendarLoading,
                                isMonthLoading = isMonthLoading,
                                onLoadNewMonth = {
                                    component.onEvent(StreakEvent.LoadNewMonth)
                                },
                                calendarDays = calendarDays
                            )
                            // The weighted spacer takes up the leftover height, pushing the train
                            // button to the bottom of the column.
                            Spacer(modifier = Modifier.weight(1f))
                            // Pressing the button only sends WantToTrain, and the component
                            // decides where training starts.
                            OutlinedButton(
                                text = stringResource(id = StreakR.string.streak_train),
                                onClick = {
                                    component.onEvent(StreakEvent.WantToTrain)
                                },
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                }
            }
        }
    }
}
