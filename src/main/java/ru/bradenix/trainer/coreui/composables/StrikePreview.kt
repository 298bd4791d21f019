/*
 * Shows a full-screen, scrollable summary of a day streak. A flame image, a headline and an
 * optional subtitle sit above a bordered card, and pinned buttons sit at the bottom. The streak
 * count `strikeDays` decides whether the flame is coloured and which headline and description are
 * shown. `strikesList` fills a row of weekday markers in the card. Callers decide whether the
 * screen is visible and react to dismissal. Close, back and the primary button all report through
 * the supplied callbacks and never change state here.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.t8rin.modalsheet.FullscreenPopup
import ru.bradenix.trainer.core_ui.R

/**
 * Stateless: `visible` drives the show and hide animation, and `onDismiss` is fired by both the
 * close icon and the system back gesture. `isFromMainScreen` only picks which plural headline
 * wording is used. The two slots let callers add content at the card's bottom and above the
 * primary button, and both default to nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StrikePreview(
    visible: Boolean,
    onDismiss: () -> Unit,
    onPrimaryButtonClick: () -> Unit,
    strikeDays: Int,
    strikesList: List<Boolean>,
    isFromMainScreen: Boolean,
    subtitle: String,
    buttonText: String,
    statsBottomContent: @Composable ColumnScope.() -> Unit = {},
    secondaryButton: @Composable ColumnScope.() -> Unit = {}
) {
    // The popup always receives this content, so hiding depends on `AnimatedVisibility` below
    // fading and sliding the column out rather than on the popup leaving composition.
    FullscreenPopup(
        content = {
            AnimatedVisibility(visible = visible, enter = fadeIn() + slideInVertically(), exit = fadeOut() + slideOutVertically()) {
                // The whole screen, including the buttons at its end, scrolls as one column, so
                // tall content or small screens push the buttons down instead of clipping the
                // card.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Theme.colorScheme.background, RectangleShape)
                        .verticalScroll(rememberScrollState())
                ) {
                    // The app bar has no title and carries only a close action, so the back
                    // gesture and this button reach the same dismiss path.
                    TopAppBar(
                        title = {},
                        navigationIcon = {},
                        actions = {
                            IconButton(onClick = onDismiss) {
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = null,
                                )
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(containerColor = Theme.colorScheme.background)
                    )

                    // Holds everything between the app bar and the buttons, centred horizontally
                    // with 20dp side margins.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Any positive streak shows the coloured flame, and zero or a negative
                        // value shows the grey one. The square image takes a third of the
                        // available width: on a 320dp-wide content area that is about 105.6dp on
                        // each side.
                        Image(
                            painter = painterResource(
                                if (strikeDays > 0)
                                    R.drawable.fire_large
                                else R.drawable.fire_large_gray
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth(0.33f)
                                .aspectRatio(1f),
                            contentScale = ContentScale.FillWidth
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // A positive count gets a plural-aware headline, and zero or below falls
                        // back to a single fixed string with no number in it.
                        Text(
                            text = if (strikeDays > 0) {
                                if (isFromMainScreen)
                                    // `strikeDays` is passed twice: first as the quantity that
                                    // selects the locale's plural form, then as the format
                                    // argument inserted into the text.
                                    pluralStringResource(
                                        R.plurals.strike_days_main,
                                        strikeDays,
                                        strikeDays
                                    )
                                else
                                    pluralStringResource(
                                        R.plurals.strike_days_train,
                                        strikeDays,
                                        strikeDays
                                    )
                            } else stringResource(R.string.strike_days_zero),
                            textAlign = TextAlign.Center,
                            style = Theme.typography.displayLarge
                        )

                        // An empty subtitle removes both the text and its 12dp spacer, so no gap
                        // is left behind.
                        if (subtitle.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(12.dp))
                            Text(
                                text = subtitle,
                                textAlign = TextAlign.Center,
                                style = Theme.typography.bodyLarge
                            )
                        }

                        Spacer(Modifier.height(48.dp))

                        // The bordered card groups the weekday markers, a divider, the mode
                        // description and any caller content in that order.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(1.dp, Theme.colorScheme.outline, RoundedCornerShape(16.dp))
                                .padding(16.dp),
                        ) {
                            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                                // Keyed on `strikesList`, so the name and done pairs are rebuilt
                                // only when a different list instance is passed in.
                                val days by remember(strikesList) {
                                    derivedStateOf {
                                        // Labels are Monday through Sunday abbreviations, matched
                                        // to list entries by position. `strikesList` must hold at
                                        // most seven entries, or the index lookup throws. A
                                        // shorter list simply shows fewer days: for example, three
                                        // entries give Monday to Wednesday.
                                        val weekDays = listOf("пн", "вт", "ср", "чт", "пт", "сб", "вс")
                                        strikesList.mapIndexed { index, done -> weekDays[index] to done }
                                    }
                                }

                                // Each day gets an equal weight, so the columns share the row
                                // width evenly whatever the list length.
                                for ((dayName, done) in days) {
                                    Column(
                                        modifier = Modifier.weight(1f),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Text(
                                            text = dayName,
                                            style = Theme.typography.bodyMedium
                                        )

                                        Spacer(Modifier.height(12.dp))

                                        // Switching a day between done and not done animates the
                                        // change instead of swapping instantly.
                                        AnimatedContent(targetState = done) { isDone ->
                                            if (isDone) {
                                                Icon(
                                                    imageVector = Icons.Default.CheckCircle,
                                                    contentDescription = null
                                                )
                                            } else {
                                                // A day that is not done shows a small 8dp dot in
                                                // the outline colour in place of the check icon.
                                                Box(
                                                    modifier = Modifier
                                                        .size(8.dp)
                                                        .background(
                                                            Theme.colorScheme.outline,
                                                            CircleShape
                                                        )
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            Spacer(modifier = Modifier.height(16.dp))

                            HorizontalDivider(color = Theme.colorScheme.outline)

                            Spacer(modifier = Modifier.height(16.dp))

                            // Uses the same positive-versus-zero split as the headline, so a
                            // streak of 0 gets the matching zero-state description.
                            Text(
                                text = stringResource(
                                    if (strikeDays > 0) {
                                        R.string.strike_mode_description
                                    } else {
                                        R.string.strike_mode_description_zero
                                    },
                                ),
                                style = Theme.typography.bodyLarge
                            )

                            // Caller content is placed inside the bordered card, after the
                            // description.
                            statsBottomContent()
                        }
                    }

                    // The buttons sit outside the centred content column, so they follow the card
                    // at the end of the scrolling column.
                    Column(
                        modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                    ) {
                        // The optional secondary button is placed above the full-width primary
                        // button.
                        secondaryButton()

                        PrimaryButton(
                            text = buttonText,
                            onClick = onPrimaryButtonClick,
                            modifier = Modifier.fillMaxWidth(),
                        )

                        // Keep the buttons above the navigation bar
                        Spacer(
                            modifier = Modifier.height(
                                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                            )
                        )
                    }
                }

                // Because it is inside `AnimatedVisibility`, back is intercepted only while the
                // content is composed. That covers the time it is shown and its exit animation,
                // and in that time back calls `onDismiss` instead of the default back behaviour.
                BackHandler(onBack = { onDismiss() })
            }
        }
    )
}
