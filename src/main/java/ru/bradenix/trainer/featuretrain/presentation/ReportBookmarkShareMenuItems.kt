/*
 * Renders three clickable rows in the task options dropdown: report, bookmark and share. Each row
 * first hides the dropdown by clearing the caller's showOptions flag. The report row then records
 * the current task id and asks the component to open the report sheet. The bookmark and share rows
 * each log a metrics event for the training page before acting. Bookmarking shows a snackbar
 * through a callback, while sharing builds a text from the task and its subject type and passes it
 * to the activity.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.extension.shareText
import ru.bradenix.trainer.featuretrain.R as FeatureTrainResources
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

/**
 * Content of the task options dropdown: report, bookmark and share items.
 */
@Composable
internal fun ColumnScope.ReportBookmarkShareMenuItems(
    component: TrainComponent,
    showOptions: MutableState<Boolean>,
    task: State<TaskModel>,
    selectedTaskId: MutableIntState,
    metrics: Metrics,
    scope: CoroutineScope,
    mainSnackbarHost: SnackbarHostState,
    context: Activity
) {
    // The two padding modifiers stack, so each row gets 8dp vertically and 8dp plus 8dp, or 16dp,
    // horizontally, inside the clickable area.
    Row(
        modifier = Modifier
            .clickable {
                showOptions.value = false
                // The id is written to the caller-owned selectedTaskId before the
                // ToggleReportSheet event is sent, so it is already set when that event is
                // handled.
                selectedTaskId.intValue = task.value.id
                component.onEvent(TrainEvent.ToggleReportSheet(true))
            }
            .padding(8.dp)
            .padding(horizontal = 8.dp)
    ) {
        // The icon and the label both use the theme's incorrect colour, which sets this row apart
        // from the other two.
        Icon(
            painter = painterResource(CoreUiResources.drawable.ic_report),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Theme.colorScheme.incorrect
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = stringResource(FeatureTrainResources.string.train_report_long),
            color = Theme.colorScheme.incorrect,
            style = Theme.typography.bodyLarge
        )
    }

    // Keyed on task.value, so a new task rebuilds the derived state; the subject type is only read
    // inside the share click.
    val subjectType by remember(task.value) {
        derivedStateOf { component.getSubjectType(task.value) }
    }

    Row(
        modifier = Modifier
            .clickable {
                showOptions.value = false
                metrics.onEvent(MetricsEvent.SaveTask(MetricsPage.Training))
                component.onEvent(
                    TrainEvent.AddToBookmarks(task.value) {
                        scope.launch {
                            // The text is read through context.getString because stringResource is
                            // composable-only and cannot be called inside a click or callback
                            // lambda.
                            mainSnackbarHost.showSnackbar(
                                context.getString(FeatureTrainResources.string.train_added_to_saved)
                            )
                        }
                    }
                )
            }
            .padding(8.dp)
            .padding(horizontal = 8.dp)
    ) {
        Icon(
            painter = painterResource(CoreUiResources.drawable.ic_bookmark),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = stringResource(FeatureTrainResources.string.train_bookmark),
            style = Theme.typography.bodyLarge
        )
    }

    Row(
        modifier = Modifier
            .clickable {
                showOptions.value = false
                metrics.onEvent(MetricsEvent.ShareTask(MetricsPage.Training))
                // The argument order is taskNumberFipi, the subject name for text, then the task
                // id, and it must match the placeholders in train_sharing_text.
                val sharingText = context.getString(
                    FeatureTrainResources.string.train_sharing_text,
                    task.value.taskNumberFipi,
                    subjectType.subjectNameRuForText,
                    task.value.id
                )
                context.shareText(sharingText)
            }
            .padding(8.dp)
            .padding(horizontal = 8.dp)
    ) {
        Icon(
            painter = painterResource(CoreUiResources.drawable.ic_share),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = stringResource(FeatureTrainResources.string.train_share_task),
            style = Theme.typography.bodyLarge
        )
    }
}
