/*
 * Holds pieces of the train page: the answer check button, a row previewing a community solution,
 * and a sheet that opens one solution with like and dislike grading. The check button sends
 * TrainEvent.CheckAnswer to the component. The grade buttons hand the component, page and solution
 * to LikeSolutionAction and DislikeSolutionAction. Like and dislike selection lives in saveable
 * state keyed by solution id, and the preview row only calls the click it is given.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.bradenix.trainer.core_ui.R as CoreUiR
import ru.bradenix.trainer.coredomain.Message
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsWay
import ru.bradenix.trainer.coreui.composables.EnhancedDropdownMenu
import ru.bradenix.trainer.coreui.composables.HtmlText
import ru.bradenix.trainer.coreui.composables.JumpingDots
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.RedirectToFreeLessonButton
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButtonVariant
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.ThumbButton
import ru.bradenix.trainer.coreui.composables.chat.MessageBubble
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.featuresettings.domain.SettingsState
import ru.bradenix.trainer.featuretrain.R
import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import ru.bradenix.trainer.featuretrain.domain.model.TaskState
import ru.bradenix.trainer.featuretrain.presentation.components.AttachmentsGroup
import ru.bradenix.trainer.featuretrain.presentation.components.AudioAttachmentsPlayer
import ru.bradenix.trainer.featuretrain.presentation.components.TaskTextField
import ru.bradenix.trainer.featuretrain.presentation.components.TrainAds
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.model.isNeedShowAds

/**
 * The check button under the answer field while the task is Idle. The answer section's compiled
 * form (TrainAnimatedContentLambda) calls this row, but its body is not in the first commit.
 */
@Composable
internal fun CheckAnswerButton(answer: MutableState<String>, component: TrainComponent, task: State<TaskModel>, context: Activity) {
    // Disabled for blank input, so a whitespace-only answer is never sent. The task and answer are
    // read on click, so the latest ones go out. The onCorrect and onIncorrect callbacks passed are
    // empty, so this button itself does nothing on either outcome.
    PrimaryButton(
        text = stringResource(CoreUiR.string.homework_item_status_check_text),
        onClick = { component.onEvent(TrainEvent.CheckAnswer(task.value, answer.value, onCorrect = {}, onIncorrect = {})) },
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        enabled = answer.value.isNotBlank(),
    )
}

/**
 * A compact preview of a solution: avatar, full name, creation text and a clipped body.
 */
@Composable
internal fun StudentSolutionItem(solution: StudentSolution, onClick: () -> Unit) {
    // The whole column, avatar included, is the tap target.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Picture(solution.author.avatar, Modifier.size(36.dp), CircleShape)
            Spacer(Modifier.width(8.dp))
            Column(Modifier.weight(1f)) {
                // Name and surname are joined with a space, so an empty surname leaves a trailing
                // space.
                Text("${solution.author.name} ${solution.author.surname}", fontWeight = FontWeight.Medium)
                // created is shown as given; no date formatting happens here.
                Text(solution.created, color = Theme.colorScheme.outlineVariant, style = Theme.typography.bodyMedium)
            }
        }
        // The body gets five lines with no images and two with any. For example, a solution with
        // one picture shows only two lines.
        Text(solution.text, Modifier.padding(top = 8.dp), maxLines = if (solution.images.isEmpty()) 5 else 2)
    }
}

/** A community solution opened whole: author, text, pictures and the like/dislike grade. */
@Composable
internal fun StudentSolutionSheet(solution: StudentSolution, page: Int, component: TrainComponent, onDismiss: () -> Unit) {
    // The padding sits outside verticalScroll, so the 16dp margin stays fixed while the header and
    // content scroll inside it.
    Column(Modifier.fillMaxSize().background(Theme.colorScheme.background).padding(16.dp).verticalScroll(rememberScrollState())) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.train_student_answers), Modifier.weight(1f), style = Theme.typography.titleLarge)
            IconButton(onClick = onDismiss) { Icon(Icons.Rounded.Close, contentDescription = null) }
        }
        // Reuses the preview row with an empty click, so the header looks like the list item but
        // does nothing when tapped. Its text is still cut to five or two lines.
        StudentSolutionItem(solution) {}
        // Every image is shown at full width and 200dp tall, in list order.
        solution.images.forEach { Picture(it, Modifier.fillMaxWidth().padding(top = 8.dp).height(200.dp)) }
        Row(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Keyed by solution id, so opening another solution starts with fresh selection, while
            // the same solution keeps its state across recreation.
            val likeSelected = rememberSaveable(solution.id) { LikeSelectedInit() }
            val dislikeSelected = rememberSaveable(solution.id) { DislikeSelectedInit() }
            // Each action receives both flags, its own first. The counts shown come from the
            // solution as loaded.
            ThumbButton(isLike = true, count = solution.likesCount, selected = likeSelected.value, enabled = true,
                onClick = LikeSolutionAction(component, page, solution, likeSelected, dislikeSelected))
            ThumbButton(isLike = false, count = solution.dislikesCount, selected = dislikeSelected.value, enabled = true,
                onClick = DislikeSolutionAction(component, page, solution, dislikeSelected, likeSelected))
        }
    }
}
