/*
 * Shows the task report form inside animated content, switching between a loading indicator and
 * the form. The selected reason id and message text live in saveable state local to the form.
 * Tapping a reason item stores its id, and the send button passes the message, that id and the
 * caller's selected task id to the component as a SendReport event. Only the event's onSuccess
 * callback clears the form, resets both ids to -1 and raises showReportSent. hideReportSentAction
 * can later lower that flag.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.extension.PaddingUtils
import ru.bradenix.trainer.featuretrain.R
import ru.bradenix.trainer.featuretrain.domain.model.ReportReason
import ru.bradenix.trainer.featuretrain.presentation.components.ReportReasonItem

/**
 * Report form: a progress indicator while loading, otherwise the list of report
 * reasons followed by the message field and the send button.
 */
@Composable
internal fun AnimatedContentScope.ReportReasonsContent(
    isProgress: Boolean,
    reportReasons: State<List<ReportReason>>,
    component: TrainComponent,
    selectedTaskId: MutableIntState,
    showReportSent: MutableState<Boolean>,
) {
    // While loading, the form branch leaves composition, so its remembered reason and message are
    // discarded and start fresh when it returns.
    if (isProgress) {
        // Navigation bar padding keeps the centered indicator clear of the system navigation area.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
                    .navigationBarsPadding(),
            horizontalArrangement = Arrangement.Center,
        ) { LinearProgressIndicator() }
    } else {
        // -1 is the "no reason chosen" marker: it disables the send button and is restored after a
        // successful send.
        val selectedReportReasonId = rememberSaveable { mutableIntStateOf(-1) }
        // Survives recreation through rememberSaveable; it is cleared only by the success callback
        // below.
        val reportMessage = rememberSaveable { mutableStateOf("") }
        LazyColumn(
            contentPadding =
                with(PaddingUtils) {
                    // The PaddingUtils scope supplies the plus used to combine the fixed 8 dp
                    // padding with the navigation bar insets, so the last item can scroll above
                    // the bar.
                    PaddingValues(8.dp) + WindowInsets.navigationBars.asPaddingValues()
                },
        ) {
            // Reading reportReasons.value here rebuilds the rows whenever the reasons state
            // changes.
            items(reportReasons.value) { reason ->
                val isSelected = selectedReportReasonId.intValue == reason.id
                // Selection compares ids, so at most one row is highlighted, and tapping another
                // row replaces the previous choice.
                ReportReasonItem(item = reason, selected = isSelected, onClick = { selectedReportReasonId.intValue = reason.id })
            }
            // The message field and button form one trailing item, so they scroll together with
            // the reason list.
            item {
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    Spacer(Modifier.height(16.dp))
                    // The trailing text shows the current length in a formatted hint; the field
                    // itself does not cut input at any length.
                    OutlinedTextField(
                        value = reportMessage.value,
                        onValueChange = { reportMessage.value = it },
                        modifier = Modifier.fillMaxWidth().animateContentSize(),
                        placeholder = { Text(stringResource(R.string.task_report_message_hint)) },
                        trailingIcon = { Text(stringResource(R.string.task_less_70_symbols, reportMessage.value.length)) },
                        shape = Theme.shapes.medium,
                    )
                    Spacer(Modifier.height(16.dp))
                    // The button is enabled only once a reason is picked. If the component never
                    // calls onSuccess, the typed message and selection stay in place. The task id
                    // is passed as given, even if it is still -1.
                    PrimaryButton(
                        text = stringResource(R.string.task_send_report),
                        onClick = {
                            component.onEvent(
                                TrainEvent.SendReport(
                                    message = reportMessage.value,
                                    reportId = selectedReportReasonId.intValue,
                                    taskId = selectedTaskId.intValue,
                                    onSuccess = {
                                        reportMessage.value = ""
                                        selectedReportReasonId.intValue = -1
                                        selectedTaskId.intValue = -1
                                        showReportSent.value = true
                                    },
                                )
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = selectedReportReasonId.intValue != -1,
                    )
                }
            }
        }
    }
}
