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

/** Task number that marks the advertisement page put between two loaded pages (NewTasksMerger). */
internal const val AD_PAGE_TASK_NUMBER = -28392248

/**
 * One pager page: the ad page between loaded pages, or a task with its HTML, attachments, answer
 * field (or criteria self-check), solution, AI tutor chat and community solutions.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun TrainTaskPage(
    page: Int,
    task: State<TaskModel>,
    isCurrent: Boolean,
    component: TrainComponent,
    user: User?,
    settings: SettingsState,
    isGptThinking: State<Boolean>,
    selectedTaskId: MutableIntState,
    metrics: Metrics,
    scope: CoroutineScope,
    mainSnackbarHost: SnackbarHostState,
    context: Activity,
    onSkipTask: () -> Unit,
) {
    if (task.value.taskNumber == AD_PAGE_TASK_NUMBER) {
        TrainAdPage(page, component, onSkipTask)
        return
    }
    val data = task.value
    // Saveable state belongs to the page slot: the typed answer and the comment to the tutor.
    val answer = rememberSaveable { mutableStateOf("") }
    val comment = rememberSaveable { mutableStateOf("") }
    val scrollState = rememberScrollState()
    // When the tutor starts thinking, the page scrolls to the end so the typing row is visible.
    LaunchedEffect(isGptThinking.value) {
        if (isGptThinking.value) scrollState.animateScrollTo(scrollState.maxValue)
    }
    Column(Modifier.fillMaxSize().verticalScroll(scrollState).padding(horizontal = 16.dp)) {
        Spacer(Modifier.height(16.dp))
        Column(Modifier.background(Theme.colorScheme.background, Theme.shapes.midLarge).padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("${data.name}  #${data.id}", Modifier.weight(1f), style = Theme.typography.titleMedium)
                Box {
                    val showOptions = rememberSaveable { mutableStateOf(false) }
                    IconButton(onClick = { showOptions.value = true }) { Icon(Icons.Rounded.MoreVert, contentDescription = null) }
                    EnhancedDropdownMenu(showOptions.value, { showOptions.value = false }) {
                        ReportBookmarkShareMenuItems(component, showOptions, task, selectedTaskId, metrics, scope, mainSnackbarHost, context)
                    }
                }
            }
            Spacer(Modifier.height(20.dp))
            // Only the page on screen sets its HTML, so pages the pager keeps off screen load no images.
            HtmlText(Modifier.fillMaxWidth(), isCurrent, data.description, Theme.typography.bodyLarge, Theme.colorScheme.onBackground, settings.nightMode == androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES)
            if (data.audioLinks.isNotEmpty()) {
                Spacer(Modifier.height(24.dp))
                AudioAttachmentsPlayer(data.audioLinks)
            }
            if (data.attachments.isNotEmpty()) {
                Spacer(Modifier.height(24.dp))
                AttachmentsGroup(data.attachments)
            }
            Spacer(Modifier.height(32.dp))
            if (data.haveCriterias) {
                SelfCheckSection(task, component, isCurrent, settings)
            } else {
                TaskTextField(data.state == TaskState.Idle, answer.value, data, onValueChange = { answer.value = it })
                Spacer(Modifier.height(16.dp))
                if (data.state == TaskState.Idle) {
                    PrimaryButton(
                        text = stringResource(CoreUiR.string.homework_item_status_check_text),
                        onClick = { component.onEvent(TrainEvent.CheckAnswer(data, answer.value, onCorrect = {}, onIncorrect = {})) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = answer.value.isNotBlank(),
                    )
                } else {
                    // Valid answers are revealed only after the task leaves Idle.
                    Text(data.validAnswers.joinToString(", "), color = Theme.colorScheme.correct, style = Theme.typography.bodyLarge)
                    Spacer(Modifier.height(12.dp))
                    SolutionSection(task, component, isCurrent, settings, selectedTaskId, context)
                }
            }
            Spacer(Modifier.height(16.dp))
            HorizontalDivider(color = Theme.colorScheme.divider)
            Spacer(Modifier.height(16.dp))
            StudentSolutionsSection(page, task, component)
        }
        Spacer(Modifier.height(16.dp))
        if (data.state != TaskState.Idle) {
            TutorSection(task, component, user, settings, answer, comment, isGptThinking)
        }
        remember(task, onSkipTask) { BottomSkipButtonLambda(onSkipTask, task) }.invoke()
    }
}

/** The ad page: header and text pictures, the free-lesson (or family) button and "want more". */
@Composable
private fun TrainAdPage(page: Int, component: TrainComponent, onSkipTask: () -> Unit) {
    // The ad content is chosen by page index and cached per page.
    val ads = remember(page) { TrainAds.get(page) }
    Column(Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState())) {
        Image(painterResource(ads.headerRes), null, Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
        Image(painterResource(ads.textRes), null, Modifier.fillMaxWidth().padding(16.dp), contentScale = ContentScale.FillWidth)
        Spacer(Modifier.height(16.dp))
        // Ad Five gets the family button; every other ad gets the free-lesson redirect button.
        if (ads == TrainAds.Five) {
            PrimaryButton(stringResource(R.string.want_to_family), { component.onEvent(TrainEvent.ShowDemoLessonSheetFifthAds) }, Modifier.fillMaxWidth())
        } else {
            RedirectToFreeLessonButton(ads.demoLessonState, Modifier.fillMaxWidth())
        }
        Spacer(Modifier.height(16.dp))
        SecondaryButtonVariant(stringResource(R.string.want_more), { component.onEvent(TrainEvent.OnBuyClick) }, Modifier.fillMaxWidth())
        Spacer(Modifier.height(16.dp))
        SecondaryButton(stringResource(R.string.task_button_skip), onSkipTask, Modifier.fillMaxWidth())
    }
}

/** Official solution behind a toggle, with the like/dislike question (a dislike opens the report sheet). */
@Composable
private fun SolutionSection(
    task: State<TaskModel>,
    component: TrainComponent,
    isCurrent: Boolean,
    settings: SettingsState,
    selectedTaskId: MutableIntState,
    context: Activity,
) {
    val data = task.value
    if (data.solution.isBlank()) return
    val show = rememberSaveable { mutableStateOf(false) }
    SecondaryButton(
        text = stringResource(if (show.value) R.string.task_hide_solution_text else R.string.task_show_solution_text),
        onClick = { show.value = !show.value },
        modifier = Modifier.fillMaxWidth(),
    )
    AnimatedVisibility(show.value) {
        Column(Modifier.padding(top = 12.dp)) {
            HtmlText(Modifier.fillMaxWidth(), isCurrent, data.solution, Theme.typography.bodyLarge, Theme.colorScheme.onBackground, settings.nightMode == androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES)
            Spacer(Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // One-shot feedback per page slot: after either tap both buttons lock.
                val liked = rememberSaveable { mutableStateOf(false) }
                val disliked = rememberSaveable { mutableStateOf(false) }
                Text(stringResource(R.string.train_is_solution_good), Modifier.weight(1f), color = Theme.colorScheme.outlineVariant)
                ThumbButton(isLike = true, count = null, selected = liked.value, enabled = !liked.value && !disliked.value, onClick = {
                    liked.value = true
                    component.onEvent(TrainEvent.OnLikeClick(data.id))
                    Toast.makeText(context, "Спасибо за обратную связь 🙌", Toast.LENGTH_SHORT).show()
                })
                ThumbButton(isLike = false, count = null, selected = disliked.value, enabled = !liked.value && !disliked.value, onClick = {
                    disliked.value = true
                    // The report sheet the dislike opens reports this task.
                    selectedTaskId.intValue = data.id
                    component.onEvent(TrainEvent.OnDislikeClick(data.id))
                })
            }
        }
    }
}

/** Criteria tasks are checked on the device: the solution, then one row of points per criterion. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SelfCheckSection(task: State<TaskModel>, component: TrainComponent, isCurrent: Boolean, settings: SettingsState) {
    val data = task.value
    val show = rememberSaveable { mutableStateOf(false) }
    PrimaryButton(
        text = stringResource(if (show.value) R.string.task_hide_self_check else R.string.task_show_self_check),
        onClick = { show.value = !show.value },
        modifier = Modifier.fillMaxWidth(),
    )
    AnimatedVisibility(show.value) {
        Column(Modifier.padding(top = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            HtmlText(Modifier.fillMaxWidth(), isCurrent, data.solution, Theme.typography.bodyLarge, Theme.colorScheme.onBackground, settings.nightMode == androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES)
            Text(stringResource(R.string.criterias_title), color = Theme.colorScheme.outlineVariant)
            data.criteriaData.forEachIndexed { index, criteria ->
                Text("${criteria.number}K  ${criteria.name}", fontWeight = FontWeight.Bold)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One button for each value from 0 to maxValue inclusive.
                    repeat(criteria.maxValue + 1) { point ->
                        val selected = data.earnedPoints.getOrNull(index) == point && data.state != TaskState.Idle
                        Box(
                            Modifier.size(40.dp).background(if (selected) Theme.colorScheme.primary else Theme.colorScheme.divider, CircleShape)
                                .clickable { component.onEvent(TrainEvent.SelfCheck(task.value, index, point)) },
                            contentAlignment = Alignment.Center,
                        ) { Text(point.toString(), color = if (selected) Theme.colorScheme.onPrimary else Theme.colorScheme.outlineVariant) }
                    }
                }
            }
        }
    }
}

/** Community solutions: the list (loaded when first opened), a tap opens one, and the publish button. */
@Composable
private fun StudentSolutionsSection(page: Int, task: State<TaskModel>, component: TrainComponent) {
    val expanded = rememberSaveable { mutableStateOf(false) }
    val solutions = task.value.studentSolutions
    Row(Modifier.fillMaxWidth().clickable {
        expanded.value = !expanded.value
        if (expanded.value) component.onEvent(TrainEvent.LoadStudentSolutions(page))
    }, verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.train_student_answers), Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
        Text(solutions.size.toString(), color = Theme.colorScheme.outlineVariant)
    }
    AnimatedVisibility(expanded.value) {
        Column(Modifier.padding(top = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            if (solutions.isEmpty()) Text(stringResource(R.string.train_no_solutions), color = Theme.colorScheme.outlineVariant)
            solutions.forEach { solution -> StudentSolutionItem(solution) { component.onEvent(TrainEvent.OnOpenStudentSolution(solution)) } }
            SecondaryButton(stringResource(R.string.train_publish), { component.onEvent(TrainEvent.WantPublishSolution(task.value)) }, Modifier.fillMaxWidth())
        }
    }
}

@Composable
internal fun StudentSolutionItem(solution: StudentSolution, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Picture(solution.author.avatar, Modifier.size(36.dp), CircleShape)
            Spacer(Modifier.width(8.dp))
            Column(Modifier.weight(1f)) {
                Text("${solution.author.name} ${solution.author.surname}", fontWeight = FontWeight.Medium)
                Text(solution.created, color = Theme.colorScheme.outlineVariant, style = Theme.typography.bodyMedium)
            }
        }
        Text(solution.text, Modifier.padding(top = 8.dp), maxLines = if (solution.images.isEmpty()) 5 else 2)
    }
}

/**
 * After an answer: a Premium user gets the AI tutor chat (messages, typing row, help button and
 * question field); anyone else gets the help button that opens the paywall, and with ads a wrong
 * answer also shows the premium advantages.
 */
@Composable
private fun TutorSection(
    task: State<TaskModel>,
    component: TrainComponent,
    user: User?,
    settings: SettingsState,
    answer: androidx.compose.runtime.MutableState<String>,
    comment: androidx.compose.runtime.MutableState<String>,
    isGptThinking: State<Boolean>,
) {
    val data = task.value
    val isPremium = user?.isPremium == true
    Column(Modifier.background(Theme.colorScheme.background, Theme.shapes.midLarge).padding(16.dp)) {
        data.messages.forEach { message ->
            MessageBubble(
                isMessageFromCurrentUser = message.type == Message.Type.Question,
                text = message.text,
                image = message.image,
                created = message.created,
            )
            Spacer(Modifier.height(8.dp))
        }
        if (isGptThinking.value) {
            Row(verticalAlignment = Alignment.Bottom) {
                Text(stringResource(R.string.chat_pixie), fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.width(4.dp))
                Text(stringResource(R.string.chat_ai_tutor_typing), color = Theme.colorScheme.outlineVariant)
                JumpingDots()
            }
        }
        SecondaryButton(
            text = stringResource(if (data.state is TaskState.Idle) R.string.task_button_gpt_help else R.string.task_button_gpt_help_variant),
            onClick = {
                if (isPremium) {
                    component.onEvent(TrainEvent.GetGptHelp(settings.isRedirectsClicked, data, answer.value, null))
                } else {
                    component.onEvent(TrainEvent.OpenPremiumPayWall(MetricsWay.Training))
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isGptThinking.value,
        )
        if (!isPremium && data.state != TaskState.Correct && user.isNeedShowAds()) {
            Spacer(Modifier.height(16.dp))
            Text(stringResource(R.string.train_incorrect_sheet_title), style = Theme.typography.titleMedium)
            Spacer(Modifier.height(8.dp))
            Text(stringResource(R.string.train_incorrect_sheet_subtitle))
            Spacer(Modifier.height(16.dp))
            Image(
                painterResource(R.drawable.train_premium_advantages), null,
                Modifier.fillMaxWidth().clickable { component.onEvent(TrainEvent.OpenPremiumPayWall(MetricsWay.Training)) },
                contentScale = ContentScale.FillWidth,
            )
        }
    }
    if (isPremium) {
        remember(comment, component, settings, task, answer, isGptThinking) {
            CommentBarContent(comment, component, settings, task, answer, isGptThinking)
        }.invoke()
    }
}

/** A community solution opened whole: author, text, pictures and the like/dislike grade. */
@Composable
internal fun StudentSolutionSheet(solution: StudentSolution, page: Int, component: TrainComponent, onDismiss: () -> Unit) {
    Column(Modifier.fillMaxSize().background(Theme.colorScheme.background).padding(16.dp).verticalScroll(rememberScrollState())) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.train_student_answers), Modifier.weight(1f), style = Theme.typography.titleLarge)
            IconButton(onClick = onDismiss) { Icon(Icons.Rounded.Close, contentDescription = null) }
        }
        StudentSolutionItem(solution) {}
        solution.images.forEach { Picture(it, Modifier.fillMaxWidth().padding(top = 8.dp).height(200.dp)) }
        Row(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            val likeSelected = rememberSaveable(solution.id) { LikeSelectedInit() }
            val dislikeSelected = rememberSaveable(solution.id) { DislikeSelectedInit() }
            ThumbButton(isLike = true, count = solution.likesCount, selected = likeSelected.value, enabled = true,
                onClick = LikeSolutionAction(component, page, solution, likeSelected, dislikeSelected))
            ThumbButton(isLike = false, count = solution.dislikesCount, selected = dislikeSelected.value, enabled = true,
                onClick = DislikeSolutionAction(component, page, solution, dislikeSelected, likeSelected))
        }
    }
}

/** Publishing one's own solution: text and photos from the gallery, then upload and post. */
@Composable
internal fun SolutionPublishingSheet(
    task: TaskModel,
    component: TrainComponent,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Activity,
    onDismiss: () -> Unit,
) {
    val text = rememberSaveable { mutableStateOf("") }
    val images = remember { mutableStateOf(listOf<Uri>()) }
    val isSending = remember { mutableStateOf(false) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { images.value = images.value + it }
    Column(Modifier.fillMaxSize().background(Theme.colorScheme.background).padding(16.dp).verticalScroll(rememberScrollState())) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.train_solution_title), Modifier.weight(1f), style = Theme.typography.titleLarge)
            IconButton(onClick = onDismiss) { Icon(Icons.Rounded.Close, contentDescription = null) }
        }
        OutlinedTextField(text.value, { text.value = it }, Modifier.fillMaxWidth().height(200.dp))
        // Counts the typed symbols while the text is shorter than 70.
        if (text.value.length < 70) Text(stringResource(R.string.task_less_70_symbols, text.value.length), color = Theme.colorScheme.outlineVariant)
        Row(Modifier.padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            images.value.forEach { Picture(it, Modifier.size(64.dp), Theme.shapes.medium) }
        }
        SecondaryButton(stringResource(R.string.select_from_gallery), {
            picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }, Modifier.fillMaxWidth())
        Spacer(Modifier.height(12.dp))
        PrimaryButton(
            text = stringResource(R.string.task_publish_solution),
            onClick = {
                isSending.value = true
                component.onEvent(TrainEvent.PublishSolution(task, text.value, images.value.map(Uri::toString), onSuccess = {
                    isSending.value = false
                    scope.launch { snackbarHostState.showSnackbar(context.getString(R.string.train_solution_published)) }
                    component.onEvent(TrainEvent.OnCloseTaskPublishing)
                }, onFailure = { isSending.value = false }))
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = text.value.isNotBlank() && !isSending.value,
            isLoading = isSending.value,
        )
    }
}
