package ru.bradenix.trainer.featuretrain.presentation

import android.app.Activity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.BoxAnimatedVisibility
import ru.bradenix.trainer.coreui.composables.HeaderSheet
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.animateShape
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.featuresettings.domain.SettingsState
import ru.bradenix.trainer.featuretrain.R
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import ru.bradenix.trainer.featureuser.domain.model.User

/**
 * The task's answer section (AnimatedContent over "is Idle" to haveCriterias): while answering, the
 * check row under the field; afterwards the tutor check card with its sheet (criteria tasks), and
 * the show-answer toggle over the solution panel.
 */
internal class TrainAnimatedContentLambda(
    private val column: ColumnScope,
    private val answerDelegate: MutableState<String>,
    private val isFocusedDelegate: State<Boolean>,
    private val component: TrainComponent,
    private val taskDelegate: State<TaskModel>,
    private val context: Activity,
    private val metrics: Metrics,
    private val linkHandler: UriHandler,
    private val userDelegate: State<User?>,
    private val showCorrectAnswerDelegate: MutableState<Boolean>,
    private val page: Int,
    private val pagerState: PagerState,
    private val settings: SettingsState,
    private val selectedTaskIdDelegate: MutableIntState,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        pair: Pair<Boolean, Boolean>,
    ) {
        // The first flag picks the answering branch; the second only matters in the other branch,
        // where it gates the tutor card and is passed on to the correct-answer content and the
        // toggle button label.
        val (isAnswering, isTutorAvailable) = pair

        if (isAnswering) {
            // The input row is visible while the answer holds at least one character or the
            // field is focused, so clearing a focused field does not hide it.
            with(column) {
                AnimatedVisibility(answerDelegate.value.length > 0 || isFocusedDelegate.value) {
                    CheckAnswerButton(answerDelegate, component, taskDelegate, context)
                }
            }
        } else {
            Column {
                if (isTutorAvailable) {
                    // Saved with rememberSaveable, so the sheet's open state survives
                    // configuration change; the initial value comes from the factory.
                    val showTutorSheetDelegate = rememberSaveable { TutorSheetState.initial() }
                    // One click action serves the card, the primary button and the image tap,
                    // so all three open the tutor the same way.
                    val onClickAction = remember(showTutorSheetDelegate) {
                        OpenTutorAction(metrics, linkHandler, userDelegate, showTutorSheetDelegate)
                    }
                    // Order matters: clip to the shape first, then paint the background, then
                    // make it clickable, so the ripple and fill stay inside the rounded
                    // corners.
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clip(Theme.shapes.midLarge)
                            .background(Theme.colorScheme.surfaceVariant)
                            .clickable(onClick = onClickAction)
                            .padding(16.dp)
                    ) {
                        // Short answers are quoted in the prompt; longer ones get the generic text
                        // and an image button. The five-character limit is used three times below;
                        // all three checks must agree or the title, subtitle and action would
                        // describe different layouts.
                        val isShort = answerDelegate.value.length <= 5
                        Text(
                            stringResource(if (isShort) R.string.train_tutor_check else R.string.train_tutor_check_full),
                            fontWeight = FontWeight.SemiBold,
                            style = Theme.typography.bodyLarge,
                        )
                        Spacer(Modifier.height(6.dp))
                        // Only short answers are substituted into the subtitle text; a
                        // six-character answer or longer uses the full-text variant without the
                        // answer.
                        Text(
                            if (isShort) {
                                stringResource(R.string.train_tutor_check_subtitle, answerDelegate.value)
                            } else {
                                stringResource(R.string.train_tutor_check_subtitle_full)
                            },
                            style = Theme.typography.bodyLarge,
                        )
                        // Short answers get a text button after 16 units of space; longer ones get
                        // 12 units and a tappable image instead.
                        if (isShort) {
                            Spacer(Modifier.height(16.dp))
                            PrimaryButton(stringResource(R.string.send_to_tutor), onClickAction, Modifier.fillMaxWidth())
                        } else {
                            Spacer(Modifier.height(12.dp))
                            AsyncImage(
                                R.drawable.send_to_tutor,
                                null,
                                // The pointer key is Unit, so the gesture block keeps the click
                                // action remembered above.
                                Modifier.pointerInput(Unit) { detectTapGestures { onClickAction() } },
                                contentScale = ContentScale.Fit,
                            )
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                    // Sheet visibility is read from the saved flag; the dismiss handler writes it
                    // back. The sheet's button opens the paywall.
                    HeaderSheet(
                        R.drawable.premium_ads_second_part_header,
                        showTutorSheetDelegate.value,
                        { showTutorSheetDelegate.value = false },
                        ComposableSingletonsTrainContentKt.premiumAdsTextImage,
                        { PrimaryButton(stringResource(R.string.want_more), PremiumPayWallAction(component), Modifier.fillMaxWidth()) },
                        Color.White,
                    )
                }
                // The box is clipped to the theme shape so the animated answer panel never draws
                // outside the rounded corners; the toggle button sits over the panel's top.
                Box(Modifier.clip(Theme.shapes.medium)) {
                    // The answer panel fades and expands in, and fades and shrinks out, together
                    // with the button shape change below.
                    BoxAnimatedVisibility(showCorrectAnswerDelegate.value) {
                        TrainContentPagerItem(
                            page, pagerState, settings, isTutorAvailable,
                            taskDelegate, component, context, selectedTaskIdDelegate,
                            userDelegate, metrics,
                        ).invoke(this)
                    }
                    // While the answer is shown, the button's top corners are 12-unit rounded and
                    // the bottom square, so it joins the panel under it; otherwise the regular
                    // theme shape is used.
                    SecondaryButton(
                        ShowAnswerAction(metrics, component, showCorrectAnswerDelegate, taskDelegate),
                        Modifier.fillMaxWidth(),
                        animateShape(
                            if (showCorrectAnswerDelegate.value) RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)
                            else Theme.shapes.medium as RoundedCornerShape
                        ),
                    ) {
                        SecondaryButtonContent(showCorrectAnswerDelegate, isTutorAvailable, userDelegate)
                    }
                }
            }
        }
    }
}
