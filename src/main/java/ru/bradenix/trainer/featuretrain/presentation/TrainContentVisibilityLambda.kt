/*
 * Renders the end-of-training summary inside an animated-visibility scope. It shows a heading with
 * the task total and a sign-in-dependent explanation. A pie chart splits that total into correct,
 * semicorrect, incorrect and unaccounted slices, with the rounded-down correct percentage in its
 * centre, and a list row appears for each nonzero outcome. The caller owns the three count states
 * and reads them at call time, so the chart, percentage and rows follow their changes. The user
 * state decides which texts and buttons appear.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.github.tehras.charts.piechart.PieChart
import com.github.tehras.charts.piechart.PieChartData
import com.github.tehras.charts.piechart.renderer.SimpleSliceDrawer

import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.footnoteSemiBold
import ru.bradenix.trainer.coreui.composables.heading
import ru.bradenix.trainer.coreui.composables.textList
import ru.bradenix.trainer.featuretrain.R
import ru.bradenix.trainer.featureuser.domain.model.User

/**
 * Finish-training screen with a pie chart of the counts. Every button and system back clear
 * showConfirmBackDialog; the primary button also updates the streak and sets showStrikePreview, and only the secondary
 * one sends GoBack.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AnimatedVisibilityScope.TrainContentVisibilityLambda(
    showConfirmBackDialog: MutableState<Boolean>,
    allCount: Int,
    user: State<User?>,
    correctCount: MutableIntState,
    semicorrectCount: MutableIntState,
    incorrectCount: MutableIntState,
    component: TrainComponent,
    showStrikePreview: MutableState<Boolean>
) {
    // The outer column fills the screen, paints the theme background and keeps content clear of
    // the system bars, with 20dp free at the bottom for the buttons.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = Theme.colorScheme.background,
                shape = RectangleShape
            )
            .systemBarsPadding()
            .padding(bottom = 20.dp)
    ) {
        // The close icon only writes false to the dialog flag and sends no event to the component.
        TopAppBar(
            title = {},
            actions = {
                IconButton(onClick = { showConfirmBackDialog.value = false }) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        )
        // weight(1f) gives this middle column all height left between the app bar and the buttons,
        // and centres the summary within it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // allCount is passed twice: once to choose the plural form and once as the number
            // formatted into the string.
            Text(
                text = pluralStringResource(
                    R.plurals.finish_train_dialog_title,
                    allCount,
                    allCount
                ),
                textAlign = TextAlign.Center,
                style = Theme.typography.heading
            )
            Spacer(modifier = Modifier.height(12.dp))
            // A signed-out user gets a different explanation string from a signed-in one.
            Text(
                text = stringResource(
                    if (user.value == null)
                        R.string.finish_train_dialog_text_unathorized
                    else
                        R.string.finish_train_dialog_text
                ),
                textAlign = TextAlign.Center,
                style = Theme.typography.textList
            )
            Spacer(modifier = Modifier.height(24.dp))
            val colorScheme = Theme.colorScheme
            // Reads of the count states inside derivedStateOf are tracked, so the slices rebuild
            // when a count changes, while the colorScheme key rebuilds them on a theme switch.
            val data by remember(colorScheme) {
                derivedStateOf {
                    // The fourth slice holds whatever the three counts do not cover, e.g. allCount
                    // 10 with 4, 2 and 1 leaves 3, and coerceAtLeast(0) keeps it from going
                    // negative when the counts add up to more than allCount.
                    PieChartData(
                        slices = listOf(
                            PieChartData.Slice(correctCount.intValue.toFloat(), colorScheme.correct),
                            PieChartData.Slice(semicorrectCount.intValue.toFloat(), colorScheme.semicorrect),
                            PieChartData.Slice(incorrectCount.intValue.toFloat(), colorScheme.incorrect),
                            PieChartData.Slice(
                                (allCount - correctCount.intValue - semicorrectCount.intValue - incorrectCount.intValue)
                                    .coerceAtLeast(0)
                                    .toFloat(),
                                colorScheme.outlineVariant
                            )
                        )
                    )
                }
            }
            Box(
                contentAlignment = Alignment.Center
            ) {
                // The chart takes half the available size and aspectRatio(1f) keeps it square, so
                // the circle is not stretched.
                PieChart(
                    pieChartData = data,
                    modifier = Modifier
                        .fillMaxSize(fraction = .5f)
                        .aspectRatio(1f),
                    sliceDrawer = SimpleSliceDrawer(10f)
                )
                // The percentage and label are stacked in the same Box as the chart, so they sit
                // centred over it.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Integer division rounds down, e.g. 2 of 3 correct gives 66, which is why the
                    // text carries a "~"; an allCount of 0 gives 0 instead of dividing by zero.
                    val correctPercent by remember(allCount, correctCount.intValue) {
                        derivedStateOf {
                            if (allCount > 0) correctCount.intValue * 100 / allCount else 0
                        }
                    }
                    Text(
                        text = "~$correctPercent%",
                        fontSize = 32.sp,
                        fontWeight = FontWeight.ExtraBold,
                        lineHeight = 40.sp
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = stringResource(R.string.train_correct),
                        color = Theme.colorScheme.outlineVariant,
                        style = Theme.typography.footnoteSemiBold
                    )
                }
            }
            // Each outcome row is shown only for a count above zero, so a run with no incorrect
            // answers lists no incorrect row.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (correctCount.intValue > 0) {
                    TaskSolved(
                        stringResource(R.string.train_solved_correct, correctCount.intValue),
                        Theme.colorScheme.correct
                    )
                }
                if (semicorrectCount.intValue > 0) {
                    TaskSolved(
                        stringResource(R.string.train_solved_semicorrect, semicorrectCount.intValue),
                        Theme.colorScheme.semicorrect
                    )
                }
                if (incorrectCount.intValue > 0) {
                    TaskSolved(
                        stringResource(R.string.train_solved_incorrect, incorrectCount.intValue),
                        Theme.colorScheme.incorrect
                    )
                }
            }
        }
        // Only a signed-in user gets the secondary button, which closes the dialog and then sends
        // GoBack to leave the training.
        if (user.value != null) {
            SecondaryButton(
                text = stringResource(R.string.finish_train_dialog_negative_button),
                onClick = {
                    showConfirmBackDialog.value = false
                    component.onEvent(TrainEvent.GoBack)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                colors = SecondaryButtonDefaults.colors.copy(
                    containerColor = Theme.colorScheme.outline.copy(alpha = .5f),
                    contentColor = Theme.colorScheme.onBackground
                )
            )
            // The spacer is inside the same branch, so a signed-out user sees no gap above the
            // primary button.
            Spacer(modifier = Modifier.height(12.dp))
        }
        // The primary button label depends on whether a user is signed in, while the
        // streak-confirm action behind it stays the same.
        val message = if (user.value == null) {
            stringResource(R.string.task_button_next_variant)
        }
        else {
            stringResource(R.string.finish_train_dialog_positive_button)
        }
        // Updates the streak, then closes the dialog and hands over to the strike preview.
        PrimaryButton(
            text = message,
            onClick = ConfirmStreakAction(component, showConfirmBackDialog, showStrikePreview),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        )
    }
    // While this content is composed, the system back gesture is handled here and only hides the
    // dialog, with no event sent to the component.
    BackHandler(
        onBack = { showConfirmBackDialog.value = false }
    )
}
