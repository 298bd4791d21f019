/*
 * Renders one page of a training pager: the task's worked solution, then a one-shot feedback row,
 * an optional list of grading criteria and, for users who should see ads, a banner with a button.
 * The page is built once with its dependencies and then called as a composable. It reads the
 * current task and user from State holders, so changes to either recompose the page. User actions
 * leave through component.onEvent and through the shared selected-task id, which the dislike
 * writes before it sends its event. Nothing inside the bordered frame is drawn unless the solution
 * text is non-blank.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.app.Activity
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.Banner
import ru.bradenix.trainer.coreui.composables.HtmlText
import ru.bradenix.trainer.coreui.composables.body
import ru.bradenix.trainer.coreui.composables.label
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.ThumbButton
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.featuresettings.domain.SettingsState
import ru.bradenix.trainer.featuretrain.R
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import androidx.appcompat.app.AppCompatDelegate
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.model.isNeedShowAds

/**
 * Holds one page's fixed inputs. page and pagerState are used only to tell whether this page is
 * the one on screen. haveCriterias decides whether the criteria section is shown, separately from
 * the task's own criteria list.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
internal class TrainContentPagerItem(
    private val page: Int,
    private val pagerState: PagerState,
    private val settings: SettingsState,
    private val haveCriterias: Boolean,
    private val taskDelegate: State<TaskModel>,
    private val component: TrainComponent,
    private val context: Activity,
    private val selectedTaskIdDelegate: MutableIntState,
    private val userDelegate: State<User?>,
    private val metrics: Metrics
) {

    /**
     * Declared as operator invoke so an instance is called like a function during composition; it
     * needs a composable context because it uses remember, stringResource and Theme.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The border comes before the padding, so the outline spans the full frame while the
        // content is pushed down. Adding the Column's 12.dp, the inner top inset is
        // SecondaryButtonDefaults.containerHeight plus 12.dp, and the bottom inset is 0 plus
        // 12.dp, which gives 12.dp.
        val modifier = Modifier
            .fillMaxWidth()
            .border(
                1.dp,
                Theme.colorScheme.outline,
                Theme.shapes.medium
            )
            .padding(top = SecondaryButtonDefaults.containerHeight, bottom = 0.dp)

        // Reading through the delegate inside this composable subscribes it to taskDelegate, so a
        // new TaskModel recomposes the whole page.
        val task by taskDelegate
        val selectedTaskId by selectedTaskIdDelegate

        Column(
            modifier = modifier.padding(12.dp)
        ) {
            // trim() makes whitespace-only text count as empty. A solution of "  \n" renders only
            // the empty bordered frame, which also hides the feedback row, the criteria and the
            // banner.
            if (task.solution.trim().isNotEmpty()) {
                // visible is true only for the pager's current page, so neighbouring pages the
                // pager keeps composed receive false. nightMode is true only for an explicit
                // MODE_NIGHT_YES setting; follow-system and other modes pass false whatever the
                // system theme is.
                HtmlText(
                    modifier = Modifier.fillMaxWidth(),
                    text = task.solution,
                    style = Theme.typography.body,
                    color = Theme.colorScheme.onBackground,
                    visible = page == pagerState.currentPage,
                    nightMode = settings.nightMode == AppCompatDelegate.MODE_NIGHT_YES
                )
                Spacer(modifier = Modifier.height(16.dp))

                // Вопос полезно ли решение
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // rememberSaveable keeps both flags across configuration changes and state
                    // restore, keyed by their place in composition, so the locked state after a
                    // vote survives rotation.
                    var liked by rememberSaveable { mutableStateOf(false) }
                    var disliked by rememberSaveable { mutableStateOf(false) }

                    Text(
                        text = stringResource(id = R.string.train_is_solution_good),
                        color = Theme.colorScheme.outlineVariant,
                        style = Theme.typography.label
                    )

                    Spacer(Modifier.width(12.dp))

                    ThumbButton(
                        isLike = true,
                        count = null,
                        enabled = disliked == false && liked == false,
                        selected = liked,
                        onClick = {
                            if (liked.not()) {
                                // Only liked becomes true, and since enabled needs both flags
                                // false, both buttons are disabled after one tap; selected
                                // shows only the tapped one. Feedback is therefore one-shot per
                                // saved state, and a second tap cannot send a second like.
                                liked = liked.not()
                                disliked = false
                                component.onEvent(TrainEvent.OnLikeClick(task.id))
                                // The toast uses the Activity passed in as its context.
                                Toast.makeText(context, "Спасибо за обратную связь 🙌", Toast.LENGTH_SHORT).show()
                            }
                        },
                        size = 32.dp,
                        unselectedColor = Theme.colorScheme.outlineVariant
                    )

                    ThumbButton(
                        isLike = false,
                        count = null,
                        enabled = disliked == false && liked == false,
                        selected = disliked,
                        onClick = {
                            if (disliked.not()) {
                                // Same as the like button: only disliked ends up true,
                                // both buttons lock, and dislikeAnswer runs at most once. Unlike
                                // likeAnswer, it also receives the currently selected task id, and
                                // no toast is shown.
                                liked = false
                                disliked = disliked.not()
                                // The report sheet the dislike opens reports this task.
                                selectedTaskIdDelegate.intValue = task.id
                                component.onEvent(TrainEvent.OnDislikeClick(task.id))
                            }
                        },
                        size = 32.dp,
                        unselectedColor = Theme.colorScheme.outlineVariant
                    )
                }

                // The section depends on the flag, not on the list. If haveCriterias is true and
                // criteriaData is empty, the header and its two dividers still appear with no rows
                // under them.
                if (haveCriterias) {
                    Spacer(modifier = Modifier.height(12.dp))
                    HorizontalDivider(
                        color = Theme.colorScheme.outline,
                        modifier = Modifier.onGloballyPositioned { }
                    )
                    Spacer(modifier = Modifier.height(12.dp))

                    Row {
                        Text(
                            text = stringResource(id = R.string.criterias_title),
                            modifier = Modifier.weight(1f),
                            color = Theme.colorScheme.outlineVariant,
                            style = Theme.typography.label
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        Text(
                            text = stringResource(id = R.string.criterias_subtitle),
                            color = Theme.colorScheme.outlineVariant,
                            style = Theme.typography.label
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))

                    HorizontalDivider(
                        color = Theme.colorScheme.outline,
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // expanded is saved per loop position, so each criterion keeps its own open or
                    // closed state across recreation. That state follows the index, not the
                    // criterion's identity.
                    task.criteriaData.forEachIndexed { index, criteria ->
                        val expanded = rememberSaveable { mutableStateOf(false) }
                        // The chevron animates between 90 and 270 degrees, a half turn, whenever
                        // expanded flips; the clickable icon below is the only thing that toggles
                        // it.
                        val angle by animateFloatAsState(if (expanded.value) 270f else 90f)

                        Row {
                            // Shows the criterion number followed by K; for example, number 2
                            // gives "2K".
                            Text(
                                text = "${criteria.number}K",
                                color = Theme.colorScheme.outlineVariant,
                                fontWeight = FontWeight.Bold,
                                style = Theme.typography.label
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    text = criteria.name,
                                    fontWeight = FontWeight.Bold,
                                    style = Theme.typography.label
                                )
                                // The description is composed only while expanded is true or while
                                // it animates out. The AnimatedVisibility scope is passed to
                                // CriteriaDescription as its argument.
                                AnimatedVisibility(visible = expanded.value) {
                                    CriteriaDescription(criteria).invoke(this)
                                }
                                Spacer(modifier = Modifier.height(12.dp))
                                FlowRow(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                                ) {
                                    // CriteriaPointsRow receives the FlowRow scope plus the
                                    // criterion's index and the task State, so its items wrap into
                                    // rows spaced 8.dp apart in both directions.
                                    CriteriaPointsRow(criteria, index, taskDelegate, component).invoke(this)
                                }
                            }
                            Spacer(modifier = Modifier.width(16.dp))
                            Icon(
                                imageVector = Icons.Default.ChevronLeft,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(20.dp)
                                    .clip(CircleShape)
                                    .clickable(
                                        onClick = {
                                            expanded.value = !expanded.value
                                        }
                                    )
                                    .padding(4.dp)
                                    .rotate(angle),
                                tint = Theme.colorScheme.outlineVariant
                            )
                        }

                        // Separators go only between rows. With 3 criteria, dividers follow index
                        // 0 and index 1 but not index 2, which is lastIndex.
                        if (index != task.criteriaData.lastIndex) {
                            Spacer(modifier = Modifier.height(12.dp))
                            HorizontalDivider(
                                color = Theme.colorScheme.outline,
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                    }
                }

                // isNeedShowAds is called on a User? value, so the extension itself decides what a
                // null user means. Reading userDelegate.value here makes this block react to user
                // changes.
                if (userDelegate.value.isNeedShowAds()) {
                    Spacer(modifier = Modifier.height(12.dp))
                    HorizontalDivider(
                        color = Theme.colorScheme.outline,
                        modifier = Modifier.onGloballyPositioned { }
                    )
                    Spacer(modifier = Modifier.height(12.dp))

                    // remember(task) rebuilds the derived state whenever a different TaskModel
                    // arrives. derivedStateOf runs the calculation returned by
                    // component.actualSubjectType(taskDelegate), and its result supplies both the
                    // subject name in the subtitle and the banner image.
                    val subjectType = remember(task) { derivedStateOf(component.actualSubjectType(taskDelegate)) }

                    Text(
                        text = stringResource(R.string.task_free_banner_title),
                        fontWeight = FontWeight.Medium,
                        style = Theme.typography.body
                    )
                    Spacer(Modifier.height(4.dp))
                    // The subtitle format string takes two arguments, in order: the task's
                    // taskNumberFipi and the subject's subjectNameRuForText.
                    Text(
                        text = stringResource(
                            R.string.task_free_banner_subtitle,
                            task.taskNumberFipi,
                            subjectType.value.subjectNameRuForText
                        ),
                        style = Theme.typography.label
                    )
                    Spacer(Modifier.height(12.dp))

                    // The Unit key starts the effect once each time this ad block enters
                    // composition. metrics.renderVideoSolutionBanner() itself is called on every
                    // recomposition, but only the block it returns is launched. Leaving and
                    // re-entering the block, for example when the ad condition turns false and
                    // then true, launches it again.
                    LaunchedEffect(Unit, block = metrics.renderVideoSolutionBanner())

                    // The banner and button handlers are obtained by calling component methods
                    // during composition, and the values they return are what run on click. The
                    // clip gives the banner image 12.dp rounded corners.
                    Banner(
                        resId = subjectType.value.trainBannerRes,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp)),
                        true,
                        onClick = component.showDemoVideoClick()
                    )
                    Spacer(Modifier.height(12.dp))
                    // The colors copy the default secondary style and replace only the container
                    // and content colors.
                    SecondaryButton(
                        onClick = component.showDemoVideoAction(),
                        modifier = Modifier.fillMaxWidth(),
                        colors = SecondaryButtonDefaults.colors.copy(
                            containerColor = Theme.colorScheme.divider,
                            contentColor = Theme.colorScheme.onBackground
                        )
                    ) {
                        Text(text = stringResource(R.string.task_free_banner_button))
                    }
                }
            }
        }
    }
}
