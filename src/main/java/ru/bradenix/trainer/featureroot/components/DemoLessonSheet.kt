/*
 * Shows a bottom sheet for signing up to a demo lesson, visible while the given DemoLessonState is
 * anything other than Closed. The caller owns the state, the loading flag and the send and dismiss
 * actions. The sheet itself keeps only the typed name and phone, in saveable state, and passes
 * them to onSend. The heading animates to a confirmation once the state becomes Sent, and
 * DemoLessonSheetTitle picks its text from that flag and the optional subject name.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.TextInput
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coreui.composables.RedirectToFreeLessonButton
import ru.bradenix.trainer.coreui.composables.SimpleSheet
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.featureroot.R as ResourceIds

@Composable
fun DemoLessonSheet(
    state: DemoLessonState,
    onDismiss: () -> Unit,
    onSend: (String, String) -> Unit,
    isLoading: Boolean,
) {
    // Visibility is derived from state alone, and onVisibleChange reacts only to hiding. A drag or
    // outside dismissal therefore just calls onDismiss, and the sheet stays shown until the caller
    // moves the state to Closed.
    SimpleSheet(
        visible = state != DemoLessonState.Closed,
        onVisibleChange = { isVisible -> if (!isVisible) onDismiss() },
        dragHandle = {},
    ) {
        Column(
            modifier = Modifier.padding(24.dp).navigationBarsPadding(),
        ) {
            val metrics = LocalMetrics.current
            // Keyed on the metrics instance, not on state, so the event is sent once when this
            // content enters composition and again only if the metrics object changes. It carries
            // the state captured at launch, and later state changes do not resend it.
            LaunchedEffect(metrics) {
                metrics.onEvent(MetricsEvent.RenderFormFreeLesson(state))
            }
            // rememberSaveable keeps the typed text across configuration changes while this
            // content stays in composition.
            var name by rememberSaveable { mutableStateOf("") }
            var phone by rememberSaveable { mutableStateOf("") }
            // Clears the entered contact data once the state carries a page or a way
            LaunchedEffect(state) {
                // way is nullable, and isNullOrEmpty().not() counts null the same as an empty
                // string. For example, an empty page with a null way leaves the fields untouched,
                // while a non-empty page clears them.
                if (state.page.isNotEmpty() || state.way.isNullOrEmpty().not()) {
                    // Skips the writes when both fields are already empty.
                    if (name.isNotEmpty() || phone.isNotEmpty()) {
                        name = ""
                        phone = ""
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The target is a Boolean, so the animation runs only when entering or leaving
                // Sent. A change of subject name recomposes the title in place without animating.
                AnimatedContent(
                    targetState = state == DemoLessonState.Sent,
                    modifier = Modifier.weight(1f),
                ) { isSent ->
                    DemoLessonSheetTitle(sheetState = state, isSent = isSent)
                }
                // Same path as dismissing the sheet: it only asks the caller to close and does not
                // reset the fields.
                Box(
                    modifier = Modifier
                        .size(22.dp)
                        .clip(CircleShape)
                        .background(color = Theme.colorScheme.onBackground.copy(alpha = 0.2f))
                        .clickable { onDismiss() },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier.size(19.dp),
                        tint = Theme.colorScheme.onBackground.copy(alpha = 0.8f),
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(ResourceIds.string.trial_lesson_sheet_subtitle),
                color = Theme.colorScheme.onBackground,
                style = Theme.typography.bodyLarge,
            )
            Spacer(Modifier.height(12.dp))
            // Decorative image stretched to full width; its null description keeps it out of
            // accessibility output.
            Icon(
                painter = painterResource(id = CoreUiResources.drawable.train_demo_lesson_steps),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                tint = Theme.colorScheme.onBackground,
            )
            Spacer(Modifier.height(24.dp))
            // The contact form: name and phone, sent together; the button keeps its sent label once
            // the request has gone through.
            TextInput(name, { name = it }, stringResource(ResourceIds.string.trial_lesson_name_hint), Modifier.fillMaxWidth())
            Spacer(Modifier.height(12.dp))
            TextInput(
                phone, { phone = it }, stringResource(ResourceIds.string.auth_number_input_hint), Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            )
            Spacer(Modifier.height(16.dp))
            // Drives both the button label and the enabled check.
            val isSent = state == DemoLessonState.Sent
            // Enabled only before sending and when both fields contain a non-whitespace character.
            // A filled name with a phone of only spaces keeps it disabled. The values reach onSend
            // exactly as typed, untrimmed.
            PrimaryButton(
                text = stringResource(
                    if (isSent) ResourceIds.string.trial_lesson_sheet_button_sent else ResourceIds.string.trial_lesson_sheet_button,
                ),
                onClick = { onSend(name, phone) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isSent && name.isNotBlank() && phone.isNotBlank(),
                isLoading = isLoading,
            )
            Spacer(Modifier.height(12.dp))
            // Receives the current state and closes through the same onDismiss callback.
            RedirectToFreeLessonButton(state = state, onClick = onDismiss)
        }
    }
}

/**
 * Uses the isSent argument rather than comparing sheetState, so each copy shown during the
 * AnimatedContent transition keeps the flag it was created with. subjectName, by contrast, is
 * always read from the current state. With isSent true, it shows a green done icon drawn in its
 * own colours (Unspecified tint) and the sent title. Otherwise, a non-null subjectName is
 * formatted into the subject title, and a null one falls back to the generic title.
 */
@Composable
private fun DemoLessonSheetTitle(sheetState: DemoLessonState, isSent: Boolean) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isSent) {
            Icon(
                imageVector = ImageVector.vectorResource(id = CoreUiResources.drawable.ic_done_green),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified,
            )
            Spacer(Modifier.width(8.dp))
        }
        Text(
            text = if (isSent) stringResource(
                ResourceIds.string.trial_lesson_sheet_title_sent,
            ) else {
                sheetState.subjectName?.let { name ->
                    stringResource(ResourceIds.string.trial_lesson_sheet_subject_title, name)
                } ?: stringResource(
                    ResourceIds.string.trial_lesson_sheet_title,
                )
            },
            modifier = Modifier.weight(1f),
            color = Theme.colorScheme.onBackground,
            fontSize = 20.sp,
            style = Theme.typography.headlineSmall,
        )
    }
}
