/*
 * Builds the training screen: a top bar, a row of numbered task cells, a horizontal pager with one
 * task per page, and several sheets and popups layered above them. All state is read from the
 * component through subscribeAsState, and every user action goes back to it as a TrainEvent
 * through onEvent. The cell row and the pager follow each other, and the row asks for more tasks
 * when its last cell comes into view. Back navigation leaves at once only while no task has been
 * answered; otherwise it opens a results dialog, which can lead to a streak preview that finishes
 * the screen. Report, report-sent, student-solution and solution-publishing overlays each have
 * their own visibility state: some owned by the component, some kept locally.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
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
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.t8rin.modalsheet.FullscreenPopup
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import java.time.LocalDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.SimpleSheet
import ru.bradenix.trainer.coreui.composables.StrikePreview
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.confetti.LocalConfettiHostState
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.featuresettings.presentation.LocalSettingsState
import ru.bradenix.trainer.featuretrain.R
import ru.bradenix.trainer.featuretrain.domain.model.TaskState

/**
 * Local UI state is held in remembered states, and component-owned state is only changed by
 * sending events.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrainContent(
    component: TrainComponent,
    modifier: Modifier,
) {
    val confettiHostState = LocalConfettiHostState.current
    val metrics = LocalMetrics.current

    val focusManager = LocalFocusManager.current
    // The subscribed value wraps the user in a second value; a null user selects the unauthorized
    // branches of the streak preview further down.
    val userState = component.user.subscribeAsState()
    val user = userState.value.value

    // Set by onBack once any task has left the Idle state, and handed to the results dialog, which
    // shows while it is true and gets the state so it can close itself.
    val showConfirmBackDialog = remember {
        mutableStateOf(false)
    }

    val isLoading by component.isTasksLoading.subscribeAsState()
    // These are kept as State objects, not just delegated values, because the row, pager and
    // overlays receive the State itself; the remember keys built from them stay stable while their
    // values change.
    val taskDataState = component.tasks.subscribeAsState()
    val taskData by taskDataState
    val newTasksLoadingState = component.isNewTasksLoading.subscribeAsState()
    val newTasksLoading by newTasksLoadingState
    val isGptThinkingState = component.isGptThinking.subscribeAsState()
    val scope = rememberCoroutineScope()

    val topAppBarState = rememberTopAppBarState()
    // With a pinned behaviour the bar never collapses; only its overlap amount changes, and
    // colorTransitionFraction turns that into 0 or 1.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)
    val topAppBarFraction = FastOutLinearInEasing.transform(topAppBarState.colorTransitionFraction)

    // all returns true on an empty list, so with no tasks back leaves at once. Example: ten tasks,
    // one answered Correct, gives the confirmation dialog instead of GoBack.
    val onBack: () -> Unit = {
        if (taskData.all { it.state == TaskState.Idle }) {
            component.onEvent(TrainEvent.GoBack)
        } else {
            showConfirmBackDialog.value = true
        }
    }

    val linkHandler = LocalUriHandler.current

    // The system back gesture uses the same rule as the app bar arrow, so both paths either leave
    // or open the results dialog.
    BackHandler(onBack = onBack)

    val listState = rememberLazyListState()

    // snapshotFlow emits only when the last visible cell index changes. Example: 20 tasks give
    // lastIndex 19, so once cell 19 is visible and no load is running, LoadNewTasks is sent. With
    // no items visible the index is null and nothing is sent.
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collectLatest { lastVisibleIndex ->
                if (lastVisibleIndex != null && !newTasksLoading && lastVisibleIndex >= taskData.lastIndex) {
                    component.onEvent(TrainEvent.LoadNewTasks)
                }
            }
    }

    // The page count is read through a lambda, so the pager grows when new tasks are appended
    // without being recreated.
    val pagerState = rememberPagerState(
        pageCount = { taskData.size },
    )

    val settings = LocalSettingsState.current

    // Moves one page forward with animation; this callback is handed to each pager page.
    val onSkipTask: () -> Unit = {
        scope.launch {
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    }

    // Keyed on currentPage, so it runs on every page change while settledPage still holds the page
    // that was left. Only a move of exactly one page forward from a task still in Idle is reported
    // as a skip. Example: settled on 3, current becomes 4, task 3 Idle, so SkipTask for task 3; a
    // move from 4 back to 3 gives -1 and logs nothing. runCatching absorbs an index outside
    // taskData.
    LaunchedEffect(pagerState.currentPage) {
        // Leaving an untouched task for the next one counts as skipping it
        runCatching {
            val task = taskData[pagerState.settledPage]
            if (pagerState.currentPage - pagerState.settledPage == 1 && task.state == TaskState.Idle) {
                metrics.onEvent(MetricsEvent.SkipTask(task.id, component.trainType))
            }
        }
        // Afterwards the cell row scrolls to the current page, so the row follows swipes in the
        // pager.
        listState.animateScrollToItem(pagerState.currentPage)
    }

    // Saveable, so the chosen task survives configuration changes; it is shared by the pager pages
    // and the report reasons content.
    val selectedTaskIdState = rememberSaveable { mutableIntStateOf(0) }
    // The task whose Telegram redirect was tapped keeps its redirect panel.
    val taskIdInRedirect = rememberSaveable { mutableIntStateOf(-1) }

    // The screen must be hosted in an Activity context; the cast fails for any other context.
    val context = LocalContext.current as Activity

    val mainSnackbarHost = remember {
        SnackbarHostState()
    }

    // nestedScroll feeds content scrolling into the app bar state, and any tap on the surface
    // clears focus, so a tap outside a text field drops its focus.
    Surface(
        modifier = modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .pointerInput(Unit) {
                detectTapGestures {
                    focusManager.clearFocus()
                }
            },
        color = Theme.colorScheme.surfaceVariant,
    ) {
        Box {
            Column {
                // The title builder is created once per component and invoked on each
                // recomposition of the title slot.
                TopAppBar(
                    title = {
                        remember(component) { TrainContentTitleLambda(component) }.invoke()
                    },
                    modifier = Modifier.background(Theme.colorScheme.background),
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                                contentDescription = null,
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent,
                        scrolledContainerColor = Color.Transparent,
                        navigationIconContentColor = Theme.colorScheme.onBackground,
                        titleContentColor = Theme.colorScheme.onBackground,
                    ),
                    scrollBehavior = scrollBehavior,
                )
                // One numbered cell per task; tapping one moves the pager there.
                LazyRow(
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = remember(taskDataState, pagerState, scope, newTasksLoadingState) {
                        TaskRowContent(taskDataState, pagerState, scope, newTasksLoadingState)
                    },
                )
                // Swaps the loading spinner for the pager when isLoading turns false; the pager
                // only exists after the first load.
                AnimatedContent(
                    targetState = isLoading,
                    modifier = Modifier.fillMaxSize(),
                ) { loading ->
                    if (loading) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator()
                        }
                    } else {
                        // Each page receives the shared states and callbacks; the user is passed
                        // as a derived state remembered per userState, so the page reads only the
                        // inner user value.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxSize()
                        ) { page ->
                            PagerPageContent(
                                page,
                                taskDataState,
                                component,
                                isGptThinkingState,
                                pagerState,
                                settings,
                                selectedTaskIdState,
                                metrics,
                                scope,
                                mainSnackbarHost,
                                context,
                                linkHandler,
                                remember(userState) { derivedStateOf { userState.value.value } },
                                onSkipTask,
                                taskIdInRedirect,
                            )
                        }
                    }
                }
            }
            // Drawn in the outer Box above the column, at the bottom and clear of the navigation
            // bar; mainSnackbarHost is also given to the pages and the publishing sheet so they
            // can post messages here.
            SnackbarHost(
                hostState = mainSnackbarHost,
                modifier = Modifier
                    .navigationBarsPadding()
                    .align(Alignment.BottomCenter),
                snackbar = { data ->
                    Snackbar(snackbarData = data)
                },
            )
        }
    }

    // Handed to ReportReasonsContent and drives the report-sent sheet below; unlike the report
    // sheet, this visibility lives only on the screen.
    val showReportSentState = remember {
        mutableStateOf(false)
    }
    var showReportSent by showReportSentState
    val showReportSheet by component.isReportSheetVisible.subscribeAsState()
    val isReportSending by component.isReportSending.subscribeAsState()
    val reportReasonsState = component.reportReasons.subscribeAsState()

    // Visibility of the report sheet belongs to the component: both onVisibleChange and the close
    // button send ToggleReportSheet instead of changing local state.
    SimpleSheet(
        visible = showReportSheet,
        onVisibleChange = {
            component.onEvent(TrainEvent.ToggleReportSheet(it))
        },
        title = {
            Row(
                modifier = Modifier.padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.train_report_sheet_title),
                    modifier = Modifier.weight(1f),
                    color = Theme.colorScheme.onBackground,
                    style = Theme.typography.headlineSmall,
                    textAlign = TextAlign.Start,
                )
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(Theme.colorScheme.onBackground.copy(alpha = 0.2f))
                        .clickable {
                            // Closing only asks the component to hide the sheet; the sheet hides
                            // once isReportSeningless state updates showReportSheet to false.
                            component.onEvent(TrainEvent.ToggleReportSheet(false))
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = Theme.colorScheme.onBackground.copy(alpha = 0.8f),
                    )
                }
            }
            Spacer(Modifier.height(24.dp))
        },
        content = {
            AnimatedContent(targetState = isReportSending) { sending ->
                ReportReasonsContent(sending, reportReasonsState, component, selectedTaskIdState, showReportSentState)
            }
        },
    )

    // Confirmation shown after a report; both its visibility callback and its close button write
    // the local flag directly.
    SimpleSheet(
        visible = showReportSent,
        onVisibleChange = {
            showReportSent = it
        },
        title = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(Theme.colorScheme.onBackground.copy(alpha = 0.2f))
                        .clickable {
                            showReportSent = false
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = Theme.colorScheme.onBackground.copy(alpha = 0.8f),
                    )
                }
            }
        },
        content = {
            Text(
                text = stringResource(R.string.train_report_sent_title),
                modifier = Modifier.padding(horizontal = 20.dp),
                style = Theme.typography.headlineSmall,
            )
            Text(
                text = stringResource(R.string.train_report_sent_description),
                modifier = Modifier.padding(20.dp),
            )
        },
    )

    // The three counts are separate int states so the results dialog can receive them as State;
    // allCount is their sum, recomputed on each recomposition.
    val correctCountState = remember { mutableIntStateOf(0) }
    val semicorrectCountState = remember { mutableIntStateOf(0) }
    val incorrectCountState = remember { mutableIntStateOf(0) }
    var correctCount by correctCountState
    var semicorrectCount by semicorrectCountState
    var incorrectCount by incorrectCountState
    val allCount = correctCount + semicorrectCount + incorrectCount

    // Restarts on every new task list, so changes arriving within 200 ms cancel the pending
    // recount and only the last list is counted. Counts start from zero each time. Example:
    // Correct, Correct, SemiCorrect, Incorrect, Idle gives 2, 1, 1 and allCount 4; Idle and any
    // other state are not counted.
    LaunchedEffect(taskData) {
        delay(200)
        correctCount = 0
        semicorrectCount = 0
        incorrectCount = 0
        taskData.forEach { task ->
            when (task.state) {
                TaskState.Correct -> correctCount++
                TaskState.SemiCorrect -> semicorrectCount++
                TaskState.Incorrect -> incorrectCount++
                else -> Unit
            }
        }
    }

    // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so this gives an index 0 to 6 with
    // Monday at 0. It is remembered once and does not change if the screen stays open past
    // midnight.
    val today = remember { LocalDate.now().dayOfWeek.value - 1 }
    val strikeDays by component.strikeDays.subscribeAsState()
    val strikesList by component.strikesList.subscribeAsState()
    val shouldShowConfetti by component.shouldShowConfetti.subscribeAsState()

    // Opened from the results dialog, which receives this state; saveable, so the preview survives
    // configuration changes.
    val showStrikePreview = rememberSaveable { mutableStateOf(false) }

    // FullscreenPopup draws the dialog above the whole screen, and AnimatedVisibility fades and
    // slides it in and out as showConfirmBackDialog changes.
    FullscreenPopup {
        AnimatedVisibility(
            visible = showConfirmBackDialog.value,
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut() + slideOutVertically(),
        ) {
            // The results dialog with the pie chart; its primary button opens the streak preview.
            TrainContentVisibilityLambda(
                showConfirmBackDialog = showConfirmBackDialog,
                allCount = allCount,
                user = remember(userState) { derivedStateOf { userState.value.value } },
                correctCount = correctCountState,
                semicorrectCount = semicorrectCountState,
                incorrectCount = incorrectCountState,
                component = component,
                showStrikePreview = showStrikePreview,
            )
        }
    }

    // For a null user the preview shows a one-day streak with only today marked; example: on a
    // Wednesday today is 2, giving false, false, true, false, false, false, false. Dismissing
    // always hides the preview and leaves the screen, while the primary button asks to authorize
    // when there is no user.
    StrikePreview(
        visible = showStrikePreview.value,
        onDismiss = {
            showStrikePreview.value = false
            component.onEvent(TrainEvent.GoBack)
        },
        onPrimaryButtonClick = {
            if (user == null) {
                component.onEvent(TrainEvent.Authorize)
            } else {
                component.onEvent(TrainEvent.GoBack)
            }
        },
        strikeDays = if (user == null) 1 else strikeDays,
        strikesList = if (user == null) List(7) { it == today } else strikesList,
        isFromMainScreen = false,
        subtitle = if (user == null) stringResource(R.string.train_auth_to_strike) else "",
        buttonText = if (user == null) {
            stringResource(R.string.finish_train_dialog_positive_button_unathorized)
        } else {
            stringResource(R.string.train_strike_go_hundred)
        },
        statsBottomContent = {
            if (user == null && correctCount > 0) {
                // The correct-answer row appears only for a user who is not signed in and has at
                // least one correct answer.
                Spacer(Modifier.height(12.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Spacer(
                        Modifier
                            .size(12.dp)
                            .background(Theme.colorScheme.correct, CircleShape)
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.task_correct_count, correctCount),
                        style = Theme.typography.bodyLarge,
                    )
                }
            }
        },
        secondaryButton = {
            LaunchedEffect(shouldShowConfetti) {
                // Keyed on shouldShowConfetti, so it rechecks whenever the flag changes; confetti
                // needs the flag, a signed-in user and a streak above zero. It is launched in the
                // screen's scope, so it is not cancelled when this effect leaves composition.
                if (shouldShowConfetti && user != null && strikeDays > 0) {
                    scope.launch {
                        confettiHostState.showConfetti()
                    }
                }
            }
            if (user == null) {
                // Only a user who is not signed in gets this button, which leaves the screen
                // without authorizing.
                SecondaryButton(
                    text = stringResource(R.string.finish_train_dialog_negative_button_unathorized),
                    onClick = {
                        component.onEvent(TrainEvent.GoBack)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = SecondaryButtonDefaults.colors.copy(
                        containerColor = Theme.colorScheme.outline.copy(alpha = 0.5f),
                        contentColor = Theme.colorScheme.incorrect,
                    ),
                )
                Spacer(Modifier.height(12.dp))
            }
        },
    )

    // Null while no student solution is selected; a non-null value opens the popup below.
    val selectedStudentSolution = component.selectedStudentSolution.subscribeAsState().value.value

    FullscreenPopup {
        // Keeps the last shown solution while the exit animation runs
        var solution by remember { mutableStateOf(selectedStudentSolution) }
        AnimatedVisibility(
            visible = selectedStudentSolution != null,
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut() + slideOutVertically(),
        ) {
            // Copies each non-null selection into the local solution; when the selection returns
            // to null the local copy keeps the previous one, so the sheet still has content while
            // it animates out.
            LaunchedEffect(selectedStudentSolution) {
                selectedStudentSolution?.let { solution = it }
            }
            solution?.let {
                // The sheet is shown for the page that is current now; closing goes through the
                // component, and the popup hides once selectedStudentSolution becomes null.
                StudentSolutionSheet(
                    solution = it,
                    page = pagerState.currentPage,
                    component = component,
                    onDismiss = {
                        component.onEvent(TrainEvent.OnCloseStudentSolution)
                    },
                )
            }
        }
    }

    // Null while no solution is being published; a non-null task makes the publishing popup
    // visible.
    val solutionPublishingTaskState = component.solutionPublishingTask.subscribeAsState()
    val solutionPublishingTask = solutionPublishingTaskState.value.value

    FullscreenPopup {
        // Keeps the last shown task while the exit animation runs
        val publishingTask = remember { mutableStateOf(solutionPublishingTask) }
        // The sheet builder returns a function taking the AnimatedVisibility scope, called with
        // this; it gets the live task as a derived state and publishingTask, which starts with the
        // task from the first composition.
        AnimatedVisibility(
            visible = solutionPublishingTask != null,
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut() + slideOutVertically(),
        ) {
            // The sheet keeps the last task itself, so it stays drawn during the exit animation.
            SolutionPublishingSheet(
                remember(solutionPublishingTaskState) { derivedStateOf { solutionPublishingTaskState.value.value } },
                publishingTask,
                scope,
                context,
                component,
                metrics,
                mainSnackbarHost,
            ).invoke(this)
        }
    }
}

// The app bar switches colour as soon as content starts scrolling under it
@OptIn(ExperimentalMaterial3Api::class)
private val TopAppBarState.colorTransitionFraction: Float
    get() = if (overlappedFraction > 0.01f) 1f else 0f

/**
 * One legend row: a 12 dp dot filled with the given colour, followed by the title in the body
 * style.
 */
@Composable
internal fun TaskSolved(
    title: String,
    color: Color
) {
    // The dot is drawn by a Spacer with a circular background, so it has no content of its own and
    // no click handling.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(
            modifier = Modifier
                .size(12.dp)
                .background(color, CircleShape)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = title,
            color = Theme.colorScheme.onBackground,
            style = Theme.typography.bodyLarge,
        )
    }
}
