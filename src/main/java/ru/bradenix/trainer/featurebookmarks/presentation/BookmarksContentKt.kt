/*
 * Draws the bookmarks screen: a header with back and subject-filter buttons, a lazy list of saved
 * tasks fed by the component's data value, a report sheet with its confirmation sheet, and a
 * single-choice subject filter sheet. State flows one way: the component's Decompose values are
 * subscribed as Compose state, and user actions go back as BookmarksEvent values through
 * component.onEvent. The screen-level selectedTaskId is shared by BookmarkItem, which hands it to
 * the report action, and ReportSheets, which passes it to the send action. The component owns the
 * report sheet's visibility, while the filter sheet, the sent confirmation and each item's menu
 * keep their own local flags.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.ArrowUpward
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.foundation.clickable
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SubjectsFilterSheet
import ru.bradenix.trainer.featuresettings.presentation.LocalSettingsState
import ru.bradenix.trainer.coreui.composables.SimpleSheet
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coreui.composables.BoxAnimatedVisibility
import ru.bradenix.trainer.coreui.composables.HtmlText
import ru.bradenix.trainer.coreui.composables.SimpleDragHandle
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featurebookmarks.R as BookmarksResources
import ru.bradenix.trainer.featuretrain.R as FeatureTrainResources
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

/** The saved tasks, newest first, loaded page by page as the list nears its end. */
@Composable
fun BookmarksContent(component: BookmarksComponent, modifier: Modifier = Modifier) {
    // Subscribing turns the component's Value into Compose state, so each appended page or removed
    // bookmark recomposes the list below.
    val data = component.data.subscribeAsState()
    val isUserAnswersLoading = component.isUserAnswersLoading.subscribeAsState()
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Keyed on listState, the effect starts once per list state; the loading flag and the data go
    // in as State objects, so the running effect can read their current values rather than values
    // captured at launch.
    LaunchedEffect(listState) { loadMoreEffect(listState, component, isUserAnswersLoading, data) }
    // Created at screen level so that every list item and the report sheets share one instance of
    // this int state.
    val selectedTaskId = remember(calculation = SelectedTaskIdInitializer)
    // A local flag that is handed to the send action and read by the confirmation sheet's
    // visibility.
    val showReportSent = remember { mutableStateOf(false) }
    val subjectFilter = component.subjectFilter.subscribeAsState()
    // A local flag that is handed to the header's filter button and cleared by the filter sheet's
    // onDismiss below.
    val showSubjectSelectionSheet = remember(calculation = SubjectSheetStateInitializer)
    Column(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Back goes through the component, which calls its onGoBack callback.
            IconButton(onClick = { component.onEvent(BookmarksEvent.GoBack) }, content = `ComposableSingletons$BookmarksContentKt`.backIcon)
            ProvideTextStyle(Theme.typography.titleLarge, `ComposableSingletons$BookmarksContentKt`.titleText)
            // The weighted spacer takes the free width and pushes the filter button to the end of
            // the row.
            Spacer(Modifier.weight(1f))
            // the button reads the chosen slug itself (null while no subject is chosen)
            val chosenSubject = remember { derivedStateOf { subjectFilter.value.value } }
            // Remembered per component, so the button's content lambda is built once and not on
            // every recomposition of the header.
            remember(component) { FilterButtonContent(component, showSubjectSelectionSheet, chosenSubject) }.invoke(this)
        }
        Box(Modifier.weight(1f)) {
            LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // Keys by task id, so a removed bookmark drops only its own row and the remaining
                // rows keep their remembered menu and answer state when pages are appended; ids
                // must be unique in the list, because LazyColumn throws on a duplicate key.
                items(data.value, key = { it.id }) { task -> BookmarkItem(task, component, selectedTaskId) }
                // This trailing item is always present and comes last, so the loading row sits
                // below the newest page.
                item { LoadingAnswersItem(isUserAnswersLoading.value) }
            }
            // derivedStateOf recomposes only when the boolean flips, not on every scroll offset;
            // it becomes true once the first item has scrolled out of view.
            val showScrollUp by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
            // Built from the coroutine scope and the list state and rebuilt only if either
            // changes; its content is placed in the bottom-end corner while showScrollUp is true.
            val scrollUp = remember(scope, listState) { ReportSheetVisibilityContent(scope, listState) }
            BoxAnimatedVisibility(showScrollUp, Modifier.align(Alignment.BottomEnd)) { scrollUp.invoke(this) }
        }
    }
    // Receives the shared selectedTaskId and the sent flag, so the send action can use the chosen
    // task and open the confirmation.
    ReportSheets(component, selectedTaskId, showReportSent)
    // One subject at a time: the list reloads for the chosen one, or for all when none is chosen.
    SubjectsFilterSheet(
        value = listOfNotNull(subjectFilter.value.value),
        onValueChange = { component.onEvent(BookmarksEvent.UpdateSubjectFilter(it.firstOrNull())) },
        visible = showSubjectSelectionSheet.value,
        onDismiss = { showSubjectSelectionSheet.value = false },
        maxSelectionCount = 1,
    )
}

/** The report sheet (reasons, message, send) and the sheet that confirms a sent report. */
@Composable
private fun ReportSheets(component: BookmarksComponent, selectedTaskId: MutableIntState, showReportSent: MutableState<Boolean>) {
    // Visibility, reasons and the busy flag all come from the component; opening the sheet makes
    // the component fetch the reasons.
    val visible by component.isReportSheetVisible.subscribeAsState()
    val reasons by component.reportReasons.subscribeAsState()
    // The component also sets this flag while reasons are loading, so the send button stays
    // disabled then too.
    val isSending by component.isReportSending.subscribeAsState()
    // The message and the chosen reason are kept here, not in the component; -1 means no reason
    // has been picked.
    val message = remember { mutableStateOf("") }
    val selectedReason = remember { mutableIntStateOf(-1) }
    val header = remember(component) { ReportSheetContent(component) }
    // The component's visible value drives the sheet, and visibility changes from the sheet go
    // through a handler remembered per component.
    SimpleSheet(visible = visible, onVisibleChange = remember(component) { ToggleReportSheetHandler(component) }) {
        header.invoke(this)
        Column(Modifier.padding(horizontal = 20.dp)) {
            // Each reason is a clickable row. The row whose id equals selectedReason is tinted
            // primary: picking id 3 recolors that row and leaves the others onBackground.
            reasons.forEach { reason ->
                Text(
                    reason.name,
                    Modifier.fillMaxWidth().clickable(onClick = remember(reason) { SelectReportReasonAction(reason, selectedReason) }).padding(vertical = 12.dp),
                    color = if (reason.id == selectedReason.intValue) Theme.colorScheme.primary else Theme.colorScheme.onBackground,
                )
            }
            OutlinedTextField(
                value = message.value,
                onValueChange = remember { ReportMessageChangeHandler(message) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(FeatureTrainResources.string.task_report_message_hint)) },
            )
            // Built once with this Column scope and the message state, and invoked directly under
            // the text field.
            remember { ReportMessageClearColumnContent(this, message) }.invoke()
            Spacer(Modifier.height(16.dp))
            // Enabled only when a reason is chosen (0 or more) and no request is running; with
            // selectedReason at -1 or isSending true, the button stays disabled.
            PrimaryButton(
                text = stringResource(FeatureTrainResources.string.task_send_report),
                onClick = remember { SendReportAction(component, message, selectedReason, selectedTaskId, showReportSent) },
                modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
                enabled = selectedReason.intValue >= 0 && !isSending,
                isLoading = isSending,
            )
        }
    }
    // The confirmation sheet's leading content is built once from the sent flag; the sheet shows
    // while that flag is true, and its setter writes back visibility changes.
    val sentContent = remember { ReportSentSheetContent(showReportSent) }
    SimpleSheet(visible = showReportSent.value, onVisibleChange = remember { ShowReportSentSetter(showReportSent) }) {
        sentContent.invoke(this)
        Text(stringResource(FeatureTrainResources.string.task_report_sent_title), Modifier.padding(horizontal = 20.dp), style = Theme.typography.headlineSmall)
        Text(stringResource(FeatureTrainResources.string.task_report_sent_subtitle), Modifier.padding(20.dp).navigationBarsPadding())
    }
}

/**
 * Renders one saved task: the title with an options menu, the HTML description, and a toggle that
 * reveals the answer and solution. The menu flag is local to each item, and the report entry runs
 * ReportTaskAction with this task and the shared selectedTaskId.
 */
@Composable
private fun BookmarkItem(task: TaskModel, component: BookmarksComponent, selectedTaskId: MutableIntState) {
    // One menu flag per row, remembered under the row's lazy key so it stays with its task.
    val showOptions = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(task.name, Modifier.weight(1f), style = Theme.typography.titleMedium)
            Box {
                IconButton(onClick = { showOptions.value = true }) { Icon(Icons.Rounded.MoreVert, contentDescription = null) }
                // Remembered per task, so the menu's other entries are rebuilt only when the row
                // shows a different task.
                val menu = remember(task) { TaskOptionsMenuContent(task, component, showOptions) }
                DropdownMenu(showOptions.value, { showOptions.value = false }) {
                    menu.invoke(this)
                    val report = remember(task) { ReportTaskAction(task, component, selectedTaskId) }
                    // The menu is closed first, then the report action runs.
                    DropdownMenuItem(
                        text = { Text(stringResource(FeatureTrainResources.string.train_report), color = Theme.colorScheme.incorrect) },
                        onClick = { showOptions.value = false; report() },
                    )
                }
            }
        }
        // The description is HTML and is rendered by HtmlText rather than by plain Text.
        HtmlText(text = task.description)
        // The answer and solution box opens under the toggle button that overlaps its top.
        val showCorrectAnswer = rememberShowCorrectAnswer()
        Box(Modifier.padding(top = 12.dp)) {
            // The settings are read from LocalSettingsState at this point in composition and
            // passed to the answer content.
            BoxAnimatedVisibility(showCorrectAnswer.value) { AnswerSolutionContent(task, LocalSettingsState.current) }
            // The toggle flips showCorrectAnswer, and the button label is rebuilt from its current
            // value.
            SecondaryButton(onClick = remember { toggleCorrectAnswer(showCorrectAnswer) }, modifier = Modifier.fillMaxWidth()) {
                Column(Modifier.fillMaxWidth()) { CorrectAnswerButtonContent(showCorrectAnswer.value) }
            }
        }
    }
}

// Composable lambdas shared by the bookmarks screen.
object `ComposableSingletons$BookmarksContentKt` {
  /**
   * The title and icon lambdas are held as fields, so each is a single instance reused on every
   * recomposition of the header.
   */
  internal val titleText: @Composable () -> Unit = {
    Text(stringResource(BookmarksResources.string.bookmarks_my_answers))
  }

  internal val backIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null)
  }

  // Toggle label for showing or hiding the task solution.
  internal val solutionToggleLabel: @Composable AnimatedContentScope.(Boolean) -> Unit = { visible ->
    Row(
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The icon and the label follow the same flag: while the solution is shown, the invisible
      // icon and the hide text appear; otherwise, the visible icon and the show text.
      val visibilityIcon =
        if (visible) {
          CoreUiResources.drawable.ic_invisible
        } else {
          CoreUiResources.drawable.ic_visible
        }
      Icon(ImageVector.vectorResource(visibilityIcon), contentDescription = null)
      Spacer(Modifier.width(8.dp))
      Text(
        stringResource(
          if (visible) {
            FeatureTrainResources.string.task_hide_solution_text
          } else {
            FeatureTrainResources.string.task_show_solution_text
          }
        ),
        style = Theme.typography.bodyLarge,
      )
    }
  }

  /**
   * A centered spinner in a full-width box with 10dp padding, for places where an
   * AnimatedVisibilityScope is the receiver.
   */
  internal val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
      modifier = Modifier.fillMaxWidth().padding(10.dp),
      contentAlignment = Alignment.Center,
      propagateMinConstraints = false,
    ) {
      CircularProgressIndicator(strokeCap = StrokeCap.Round)
    }
  }

  /**
   * The outlineVariant color makes the placeholder read as hint text.
   */
  internal val reportPlaceholder: @Composable () -> Unit = {
    Text(
      stringResource(FeatureTrainResources.string.task_send_report_placeholder),
      color = Theme.colorScheme.outlineVariant,
    )
  }

  internal val closeIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Close, contentDescription = null)
  }

  /**
   * Takes the sheet body as its argument, draws the drag handle above it and passes its own
   * ColumnScope on, so the body lays out in the same column.
   */
  internal val dragHandleContent: @Composable ColumnScope.(@Composable ColumnScope.() -> Unit) -> Unit = {
    SimpleDragHandle()
    it(this)
  }

  /**
   * Stacks the icon, title and subtitle, all centered, with 20dp at the sides, 24dp at the top and
   * 32dp at the bottom above the navigation bar inset.
   */
  internal val reportSentContent: @Composable ColumnScope.() -> Unit = {
    val sheetContentModifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 32.dp)
      .navigationBarsPadding()
    Column(
      modifier = sheetContentModifier,
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Image(
        painter = painterResource(CoreUiResources.drawable.done_circle),
        contentDescription = null,
        modifier = Modifier.size(124.dp),
      )
      Spacer(Modifier.height(16.dp))
      Text(
        stringResource(FeatureTrainResources.string.task_report_sent_title),
        style = Theme.typography.headlineSmall,
      )
      Spacer(Modifier.height(8.dp))
      Text(
        stringResource(FeatureTrainResources.string.task_report_sent_subtitle),
        style = Theme.typography.bodyLarge,
      )
    }
  }

  internal val scrollUpIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.ArrowUpward, contentDescription = null)
  }
}
