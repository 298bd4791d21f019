/*
 * Renders one page of the training pager, choosing between an advertisement layout and a full task
 * layout from the task at that page index. A task page stacks a header with an options menu, the
 * HTML description, audio and file attachments, the answer field, an animated result area and a
 * collapsible list of student solutions. Under these it places one of three footers: a tutor chat
 * for premium users, a premium promotion, or a plain skip button. The answer and comment texts
 * live in saveable state owned here and are shared with the answer field, the result area, the
 * help request and the comment bar. A comment bar floats over the scrolling column and reports its
 * height back, so the chat can pad itself above it. User actions leave the page only as events
 * sent through the component's onEvent or through the supplied callbacks.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.app.Activity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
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
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import coil.compose.AsyncImage
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import kotlinx.coroutines.CoroutineScope
import ru.bradenix.trainer.coredomain.Message
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsWay
import ru.bradenix.trainer.coredomain.date.DateFormat
import ru.bradenix.trainer.coreui.composables.BoxAnimatedVisibility
import ru.bradenix.trainer.coreui.composables.EnhancedDropdownMenu
import ru.bradenix.trainer.coreui.composables.HtmlText
import ru.bradenix.trainer.coreui.composables.JumpingDots
import ru.bradenix.trainer.coreui.composables.OutlinedButton
import ru.bradenix.trainer.coreui.composables.PixieGradient
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.RedirectToFreeLessonButton
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButtonVariant
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.animateShape
import ru.bradenix.trainer.coreui.composables.chat.MessageBubble
import ru.bradenix.trainer.coreui.composables.body
import ru.bradenix.trainer.coreui.composables.label
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.coreui.composables.title
import ru.bradenix.trainer.coreui.composables.modifier.fadingEdges
import ru.bradenix.trainer.coreui.composables.modifier.scaleOnTap
import ru.bradenix.trainer.featuresettings.domain.SettingsState
import ru.bradenix.trainer.featuretrain.R
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import ru.bradenix.trainer.featuretrain.domain.model.TaskState
import ru.bradenix.trainer.featuretrain.presentation.components.AttachmentsGroup
import ru.bradenix.trainer.featuretrain.presentation.components.AudioAttachmentsPlayer
import ru.bradenix.trainer.featuretrain.presentation.components.TaskTextField
import ru.bradenix.trainer.featuretrain.presentation.components.TrainAds
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.model.isNeedShowAds
import ru.bradenix.trainer.core_ui.R as CoreUiR

/**
 * Draws the page at index page of taskData. Page must be a valid index into that list, because the
 * task is read with a plain list index and no bounds check. selectedTaskId and taskIdInRedirect
 * are mutable holders owned by the caller and passed on to child composables. This function also
 * reads taskIdInRedirect to decide whether the shown task is the one in redirect.
 */
@Composable
internal fun PagerScope.PagerPageContent(
    page: Int,
    taskData: State<List<TaskModel>>,
    component: TrainComponent,
    isGptThinking: State<Boolean>,
    pagerState: PagerState,
    settings: SettingsState,
    selectedTaskId: MutableIntState,
    metrics: Metrics,
    scope: CoroutineScope,
    mainSnackbarHost: SnackbarHostState,
    context: Activity,
    linkHandler: UriHandler,
    user: State<User?>,
    onSkipTask: () -> Unit,
    taskIdInRedirect: MutableIntState,
) {
    // Reading the list here makes this composable recompose whenever a new list is published, and
    // the list then serves as a remember key below.
    val tasks = taskData.value
    // A new derived state is created whenever the list instance or the page index changes.
    // Children that receive taskState read through it, so they follow the same list element as
    // this function.
    val taskState = remember(tasks, page) { derivedStateOf { taskData.value[page] } }
    val task by taskState

    // This task number marks an advertisement page instead of a real task
    if (task.taskNumber == -28392248) {
        // Remembered per page index, so each advertisement page keeps the variant that
        // TrainAds.get returns for its index across recompositions.
        val ads = remember(page) { TrainAds.get(page) }
        // The background is drawn before the navigation bar inset is applied, so the card colour
        // reaches the screen bottom while the buttons sit above the bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp)
                .clip(Theme.shapes.midLarge)
                .background(Theme.colorScheme.background)
                .navigationBarsPadding()
        ) {
            val scrollState = rememberScrollState()
            // The weight gives the scrolling images all the height left over after the buttons, so
            // the buttons stay pinned below them however tall the images are.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fadingEdges(scrollState, isVertical = true)
                    .verticalScroll(scrollState)
            ) {
                // Both the header image and the text image are drawn full width and scaled by
                // width, so their height follows each image's aspect ratio.
                AsyncImage(
                    model = ads.headerRes,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
                AsyncImage(
                    model = ads.textRes,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    contentScale = ContentScale.FillWidth,
                )
            }
            Spacer(Modifier.height(16.dp))
            // Only the TrainAds.Five variant sends its own demo-lesson sheet event. Every other
            // variant gets the shared free-lesson button, driven by its demoLessonState.
            if (ads == TrainAds.Five) {
                PrimaryButton(
                    stringResource(R.string.want_to_family),
                    { component.onEvent(TrainEvent.ShowDemoLessonSheetFifthAds) },
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )
            } else {
                RedirectToFreeLessonButton(
                    ads.demoLessonState,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )
            }
            Spacer(Modifier.height(16.dp))
            // For every variant the lower button leads to buying, through TrainEvent.OnBuyClick.
            SecondaryButtonVariant(
                stringResource(R.string.want_more),
                { component.onEvent(TrainEvent.OnBuyClick) },
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            )
            Spacer(Modifier.height(16.dp))
        }
    } else {
        // Saveable, so the correct-answer flag, the comment and the typed answer outlive
        // configuration changes. The answer is shared by the text field, the result area, the help
        // request and the comment bar.
        val showCorrectAnswer = rememberSaveable { mutableStateOf(false) }
        // Height of the floating comment bar in dp, written by its onSizeChanged. It stays 0.dp
        // until the bar is first measured, and the chat column uses it as bottom padding so its
        // content ends above the bar.
        var bottomBarHeight by remember { mutableStateOf(0.dp) }
        val comment = rememberSaveable { mutableStateOf("") }
        val answer = rememberSaveable { mutableStateOf("") }
        Box {
            val scrollState = rememberScrollState()
            // Restarts each time the thinking flag flips, but only the switch to true scrolls. It
            // scrolls to the current bottom, so the typing indicator at the end of the chat comes
            // into view.
            LaunchedEffect(isGptThinking.value) {
                if (isGptThinking.value) {
                    scrollState.animateScrollTo(scrollState.maxValue)
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {
                Spacer(Modifier.height(16.dp))
                // Local copy of scrollState.canScrollForward. The effect below refreshes it
                // whenever a recomposition sees a new value, and the chat column reads it to
                // decide on navigation bar padding.
                var canScrollForward by remember { mutableStateOf(scrollState.canScrollForward) }
                LaunchedEffect(scrollState.canScrollForward) {
                    canScrollForward = scrollState.canScrollForward
                }
                Column(
                    modifier = Modifier
                        .background(Theme.colorScheme.background, Theme.shapes.midLarge)
                        .padding(16.dp)
                ) {
                    // The title is the task name, two spaces, then "#id" in the outline colour.
                    // For example, name "Fractions" with id 57 becomes "Fractions  #57", with
                    // "#57" dimmed.
                    Row {
                        val titleStyle = Theme.typography.title
                        val title = buildAnnotatedString {
                            append(task.name)
                            append("  ")
                            withStyle(titleStyle.toSpanStyle().copy(color = Theme.colorScheme.outlineVariant)) {
                                append("#" + task.id)
                            }
                        }
                        // The weight lets the title take all the row width the options icon
                        // leaves, so long names wrap instead of pushing the icon out.
                        Text(
                            text = title,
                            modifier = Modifier
                                .weight(1f)
                                .padding(vertical = 2.dp),
                            color = Theme.colorScheme.onBackground,
                            style = titleStyle,
                        )
                        Spacer(Modifier.width(16.dp))
                        Box {
                            // The menu's open flag is saveable. Its State is handed to the menu
                            // items so they can close the menu themselves.
                            val showOptionsState = rememberSaveable { mutableStateOf(false) }
                            var showOptions by showOptionsState
                            Icon(
                                Icons.Rounded.MoreVert,
                                contentDescription = null,
                                modifier = Modifier.scaleOnTap { showOptions = true },
                            )
                            // The dropdown is capped at 240.dp high, and dismissing it clears the
                            // open flag.
                            EnhancedDropdownMenu(
                                showOptions,
                                { showOptions = false },
                                Modifier.heightIn(max = 240.dp),
                            ) {
                                ReportBookmarkShareMenuItems(
                                    component,
                                    showOptionsState,
                                    taskState,
                                    selectedTaskId,
                                    metrics,
                                    scope,
                                    mainSnackbarHost,
                                    context,
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(20.dp))
                    // The second argument is true only on the page the pager currently shows. Dark
                    // styling is requested only when nightMode is exactly MODE_NIGHT_YES, so any
                    // other night mode value counts as light here.
                    HtmlText(
                        Modifier.fillMaxWidth(),
                        page == pagerState.currentPage,
                        task.description,
                        Theme.typography.body,
                        Theme.colorScheme.onBackground,
                        settings.nightMode == AppCompatDelegate.MODE_NIGHT_YES,
                    )
                    // The spacer and block are added only for non-empty lists, so a task without
                    // audio or attachments leaves no empty gap.
                    if (task.audioLinks.isNotEmpty()) {
                        Spacer(Modifier.height(24.dp))
                        AudioAttachmentsPlayer(task.audioLinks)
                    }
                    if (task.attachments.isNotEmpty()) {
                        Spacer(Modifier.height(24.dp))
                        AttachmentsGroup(task.attachments)
                    }
                    Spacer(Modifier.height(32.dp))
                    // The field reports focus through this interaction source, and the collected
                    // focus state is passed into the result area below.
                    val interactionSource = remember { MutableInteractionSource() }
                    val isFocused = interactionSource.collectIsFocusedAsState()
                    // The first argument is true only while the task state is Idle. Every
                    // keystroke is written into the shared answer state.
                    TaskTextField(
                        task.state == TaskState.Idle,
                        answer.value,
                        task,
                        interactionSource = interactionSource,
                        onValueChange = { answer.value = it },
                    )
                    // Tasks checked by criteria never list valid answers here. For other tasks the
                    // answers are joined with ", ", so ["4", "four"] gives "4, four". That text
                    // shows only once the state leaves Idle, and only if the joined text is not
                    // empty.
                    if (!task.haveCriterias) {
                        val validAnswers = task.validAnswers
                        val validAnswersText = remember(validAnswers) { task.validAnswers.joinToString(", ") }
                        BoxAnimatedVisibility(validAnswersText.isNotEmpty() && task.state != TaskState.Idle) {
                            Text(validAnswersText)
                        }
                    }
                    // The extra gap appears only after the task leaves Idle, above the result
                    // area.
                    if (task.state != TaskState.Idle) {
                        Spacer(Modifier.height(16.dp))
                    }
                    // The target pairs "is Idle" with haveCriterias, so the content animates
                    // whenever either flag changes. For example, the target moves from (true,
                    // false) to (false, false) when a plain task leaves Idle. The lambda is built
                    // from the shared states and run in the animated content scope.
                    AnimatedContent(targetState = (task.state == TaskState.Idle) to task.haveCriterias) { target ->
                        TrainAnimatedContentLambda(
                            this@Column,
                            answer,
                            isFocused,
                            component,
                            taskState,
                            context,
                            metrics,
                            linkHandler,
                            user,
                            showCorrectAnswer,
                            page,
                            pagerState,
                            settings,
                            selectedTaskId,
                        ).invoke(this, target)
                    }
                    Spacer(Modifier.height(16.dp))
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .layout { measurable, constraints ->
                                val placeable = measurable.measure(constraints)
                                layout(placeable.width, placeable.height) {
                                    placeable.place(0, 0)
                                }
                            },
                        color = Theme.colorScheme.divider,
                    )
                    Spacer(Modifier.height(16.dp))
                    // solutions is remembered per studentSolutions list instance, while the
                    // counter next to the header reads the task's list size directly.
                    val studentSolutions = task.studentSolutions
                    val solutions by remember(studentSolutions) { derivedStateOf { task.studentSolutions } }
                    // The expanded flag is saveable, but it is forced back to collapsed each time
                    // the task state changes.
                    val isExpandedState = rememberSaveable { mutableStateOf(false) }
                    var isExpanded by isExpandedState
                    LaunchedEffect(task.state) {
                        isExpanded = false
                    }
                    // Keyed on Unit, so one gesture coroutine runs for the life of the row. It
                    // keeps the metrics, component, page and expanded state it captured when it
                    // started.
                    Row(
                        modifier = Modifier.pointerInput(Unit) {
                            // Tapping anywhere on the header row toggles the list (and loads it
                            // when it opens); the chevron turns from 90° to 270° to match.
                            detectPageDrag(metrics, component, page, isExpandedState)
                        },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            stringResource(R.string.train_student_answers),
                            fontWeight = FontWeight.SemiBold,
                            style = Theme.typography.label,
                        )
                        Text(
                            task.studentSolutions.size.toString(),
                            color = Theme.colorScheme.outlineVariant,
                            fontWeight = FontWeight.SemiBold,
                            style = Theme.typography.label,
                        )
                        Spacer(Modifier.width(8.dp))
                        Icon(
                            Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .rotate(animateFloatAsState(if (isExpanded) 270f else 90f).value),
                        )
                        Spacer(Modifier.weight(1f))
                        // The badge appears whenever at least one student solution exists.
                        if (solutions.isNotEmpty()) {
                            Image(
                                painterResource(CoreUiR.drawable.new_badge),
                                contentDescription = null,
                                modifier = Modifier.height(20.dp),
                            )
                        }
                    }
                    AnimatedVisibility(visible = isExpanded) {
                        // The expanded list gets its own derived state over solutions, rebuilt
                        // when the studentSolutions list instance changes.
                        SolutionsContent(remember(studentSolutions) { derivedStateOf { solutions } }, taskState, metrics, component, page).invoke(this)
                    }
                }
                Spacer(Modifier.height(16.dp))
                // Wrapped in one composable lambda so the same skip button can be placed from each
                // footer branch below.
                val bottomSkipButton = @Composable {
                    BottomSkipButtonLambda(onSkipTask, taskState).invoke()
                }
                // Footer choice: an Idle task gets only the skip button. An answered task gets the
                // tutor chat for premium users. Non-premium users with a non-Correct state see the
                // premium promotion plus skip when isNeedShowAds holds, and every remaining case
                // gets only the skip button.
                if (task.state != TaskState.Idle) {
                    if (user.value?.isPremium == true) {
                        // Inside the background the padding is applied in order: 16.dp inner
                        // padding, the optional navigation bar inset, then the measured comment
                        // bar height.
                        Column(
                            modifier = Modifier
                                .background(Theme.colorScheme.background, Theme.shapes.midLarge)
                                .padding(16.dp)
                                .then(
                                    if (canScrollForward && bottomBarHeight <= 0.dp) {
                                        Modifier.navigationBarsPadding()
                                    } else {
                                        Modifier
                                    }
                                )
                                .padding(bottom = bottomBarHeight)
                        ) {
                            // Bubble width in dp, starting at 100.dp. Every bubble in the loop
                            // writes this one state on size change, and the help and next-task
                            // buttons animate their width to it so they line up under a bubble.
                            var bubbleWidth by remember { mutableStateOf(100.dp) }
                            val messages = task.messages
                            // subscribeAsState turns the component's values into Compose state, so
                            // the chat recomposes when either the redirect flag or the call-human
                            // flag changes.
                            val needShowRedirect by component.needShowRedirect.subscribeAsState()
                            val needShowCallHuman by component.needShowCallHuman.subscribeAsState()
                            // True when this task's id equals the id the caller stored as in
                            // redirect. It is passed to the body of the extra tutor bubble.
                            val isRedirectTask = task.id == taskIdInRedirect.intValue
                            messages.forEachIndexed { index, message ->
                                val isQuestion = message.type == Message.Type.Question
                                // The call-human block is attached only to the message at index 2,
                                // and only while the component asks for it.
                                val showCallHuman = needShowCallHuman && index == 2
                                // Help buttons go only under the last two messages, and never
                                // under a user question or the call-human message. For example,
                                // with 4 messages, indices 2 and 3 qualify if they are tutor
                                // messages and index 2 is not showing the call-human block.
                                val showHelpButtons =
                                    (index == messages.lastIndex || index == messages.lastIndex - 1) &&
                                        !isQuestion && !showCallHuman
                                // getOrNull returns null for the first message, so its previous
                                // time is null too.
                                val previousMessage = messages.getOrNull(index - 1)
                                val previousTime = remember(previousMessage) {
                                    DateFormat.convertDateStringOrNull(previousMessage?.created, "HH:mm")
                                }
                                val time = remember(message) {
                                    DateFormat.convertDateStringOrNull(message.created, "HH:mm")
                                }
                                // The time is hidden when the previous message has the same type
                                // and the same HH:mm. So two tutor messages sent at 14:05 show the
                                // time only on the first. The first message always shows its time,
                                // because its previous type is null and never equals a real type.
                                val showTime = !(previousMessage?.type == message.type && previousTime == time)
                                Column {
                                    // Tutor messages get the avatar, the gradient name and the
                                    // tutor label above the bubble; the user's own questions get
                                    // none of these.
                                    if (!isQuestion) {
                                        Row(
                                            modifier = Modifier.padding(bottom = 8.dp),
                                            verticalAlignment = Alignment.CenterVertically,
                                        ) {
                                            Image(
                                                painterResource(CoreUiR.drawable.pixie_avatar),
                                                contentDescription = null,
                                                modifier = Modifier.size(24.dp),
                                            )
                                            Spacer(Modifier.width(8.dp))
                                            // The name size starts at Size.Zero and is set after
                                            // placement. PixieGradient is therefore first built
                                            // with a zero size and rebuilt once the text has been
                                            // laid out.
                                            var nameSize by remember { mutableStateOf(Size.Zero) }
                                            Text(
                                                stringResource(R.string.chat_pixie),
                                                modifier = Modifier.onGloballyPositioned { nameSize = it.size.toSize() },
                                                style = Theme.typography.body.copy(
                                                    brush = PixieGradient(nameSize),
                                                    fontWeight = FontWeight.SemiBold,
                                                ),
                                            )
                                            Spacer(
                                                Modifier
                                                    .padding(8.dp)
                                                    .size(4.dp)
                                                    .background(Theme.colorScheme.outlineVariant, CircleShape)
                                            )
                                            Text(
                                                stringResource(R.string.chat_ai_tutor),
                                                color = Theme.colorScheme.outlineVariant,
                                                style = Theme.typography.body,
                                            )
                                        }
                                    }
                                    // The bubble keeps only 8.dp below it when help buttons follow
                                    // directly, that is with a single message or once the task has
                                    // left Idle. In every other case it keeps 16.dp.
                                    val compactBottom = showHelpButtons &&
                                        (task.messages.size == 1 || task.state != TaskState.Idle)
                                    // Questions are drawn as the current user's messages. The time
                                    // slot draws nothing when showTime is false.
                                    MessageBubble(
                                        isMessageFromCurrentUser = isQuestion,
                                        text = message.text,
                                        image = message.image,
                                        messageTime = { time, padding -> if (showTime) Text(time, Modifier.padding(padding)) },
                                        created = message.created,
                                        modifier = Modifier.padding(bottom = if (!compactBottom) 16.dp else 8.dp),
                                        onSizeChanged = { bubbleWidth = it.width.toDp() },
                                    )
                                    if (showHelpButtons) {
                                        // The first help label is used while the state is Idle,
                                        // and the variant label once it is not.
                                        val helpText = if (task.state is TaskState.Idle) {
                                            stringResource(R.string.task_button_gpt_help)
                                        } else {
                                            stringResource(R.string.task_button_gpt_help_variant)
                                        }
                                        // The help request button appears only while the chat
                                        // holds a single message. Its event carries the
                                        // redirect-clicked setting, the task, the current answer
                                        // text and the button's own label.
                                        if (task.messages.size == 1) {
                                            Spacer(Modifier.height(1.dp))
                                            OutlinedButton(
                                                { component.onEvent(TrainEvent.GetGptHelp(settings.isRedirectsClicked, task, answer.value, helpText)) },
                                                Modifier.width(animateDpAsState(bubbleWidth).value),
                                                animateShape(
                                                    if (task.state == TaskState.Idle) {
                                                        RoundedCornerShape(8.dp, 8.dp, 16.dp, 16.dp)
                                                    } else {
                                                        RoundedCornerShape(8.dp)
                                                    }
                                                ),
                                            ) {
                                                Text(helpText)
                                            }
                                            Spacer(Modifier.height(3.dp))
                                        }
                                        // Every non-Idle task gets a next-task button in the help
                                        // area, which calls onSkipTask.
                                        if (task.state != TaskState.Idle) {
                                            Spacer(Modifier.height(1.dp))
                                            OutlinedButton(
                                                onSkipTask,
                                                Modifier.width(animateDpAsState(bubbleWidth).value),
                                                RoundedCornerShape(8.dp, 8.dp, 16.dp, 16.dp),
                                            ) {
                                                // Label content for the next-task button, drawn in
                                                // the button's row scope.
                                                ComposableSingletonsTrainContentKt.nextTaskButtonLabel(this)
                                            }
                                        }
                                        Spacer(Modifier.height(3.dp))
                                    }
                                    // This width state is separate from bubbleWidth, so the
                                    // call-human buttons match their own bubble rather than the
                                    // chat messages.
                                    if (showCallHuman) {
                                        var callHumanBubbleWidth by remember { mutableStateOf(100.dp) }
                                        Row(
                                            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                                            verticalAlignment = Alignment.CenterVertically,
                                        ) {
                                            Image(
                                                painterResource(CoreUiR.drawable.pixie_avatar),
                                                contentDescription = null,
                                                modifier = Modifier.size(24.dp),
                                            )
                                            Spacer(Modifier.width(8.dp))
                                            var nameSize by remember { mutableStateOf(Size.Zero) }
                                            Text(
                                                stringResource(R.string.chat_pixie),
                                                modifier = Modifier.onGloballyPositioned { nameSize = it.size.toSize() },
                                                style = Theme.typography.body.copy(
                                                    brush = PixieGradient(nameSize),
                                                    fontWeight = FontWeight.SemiBold,
                                                ),
                                            )
                                            Spacer(
                                                Modifier
                                                    .padding(8.dp)
                                                    .size(4.dp)
                                                    .background(Theme.colorScheme.outlineVariant, CircleShape)
                                            )
                                            Text(
                                                stringResource(R.string.chat_ai_tutor),
                                                color = Theme.colorScheme.outlineVariant,
                                                style = Theme.typography.body,
                                            )
                                        }
                                        // The bubble shows a fixed description string, while its
                                        // image, time and side come from the message at index 2.
                                        MessageBubble(
                                            isMessageFromCurrentUser = isQuestion,
                                            text = stringResource(R.string.train_call_human_description),
                                            image = message.image,
                                            messageTime = { time, padding -> if (showTime) Text(time, Modifier.padding(padding)) },
                                            created = message.created,
                                            modifier = Modifier.padding(bottom = 8.dp),
                                            onSizeChanged = { callHumanBubbleWidth = it.width.toDp() },
                                        )
                                        Spacer(Modifier.height(1.dp))
                                        // The shape follows the same rule as the help button:
                                        // 16.dp bottom corners while Idle, and 8.dp all round when
                                        // the next-task button follows.
                                        SecondaryButton(
                                            {
                                                // The tutor answers in VK messages; the block is not shown again.
                                                component.onEvent(TrainEvent.OnRedirectToVkClick)
                                                // The link is opened only after the click event has
                                                // been sent to the component.
                                                linkHandler.openUri("https://vk.me/example_account")
                                            },
                                            Modifier.width(animateDpAsState(callHumanBubbleWidth).value),
                                            animateShape(
                                                if (task.state == TaskState.Idle) {
                                                    RoundedCornerShape(8.dp, 8.dp, 16.dp, 16.dp)
                                                } else {
                                                    RoundedCornerShape(8.dp)
                                                }
                                            ),
                                        ) {
                                            ComposableSingletonsTrainContentKt.callHumanButtonLabel(this)
                                        }
                                        Spacer(Modifier.height(3.dp))
                                        if (task.state != TaskState.Idle) {
                                            Spacer(Modifier.height(1.dp))
                                            OutlinedButton(
                                                onSkipTask,
                                                Modifier.width(animateDpAsState(callHumanBubbleWidth).value),
                                                RoundedCornerShape(8.dp, 8.dp, 16.dp, 16.dp),
                                            ) {
                                                ComposableSingletonsTrainContentKt.nextTaskButtonLabel(this)
                                            }
                                        }
                                        Spacer(Modifier.height(3.dp))
                                    }
                                    // An extra tutor bubble follows the message at index 1. It
                                    // always appears for a Correct task; for any other state it
                                    // appears only when the component asks for a redirect or this
                                    // task is the one in redirect.
                                    if ((task.state == TaskState.Correct ||
                                            task.state != TaskState.Correct &&
                                            (needShowRedirect || taskIdInRedirect.intValue == task.id)) &&
                                        index == 1
                                    ) {
                                        Row(
                                            modifier = Modifier.padding(bottom = 8.dp),
                                            verticalAlignment = Alignment.CenterVertically,
                                        ) {
                                            Image(
                                                painterResource(CoreUiR.drawable.pixie_avatar),
                                                contentDescription = null,
                                                modifier = Modifier.size(24.dp),
                                            )
                                            Spacer(Modifier.width(8.dp))
                                            var nameSize by remember { mutableStateOf(Size.Zero) }
                                            Text(
                                                stringResource(R.string.chat_pixie),
                                                modifier = Modifier.onGloballyPositioned { nameSize = it.size.toSize() },
                                                style = Theme.typography.body.copy(
                                                    brush = PixieGradient(nameSize),
                                                    fontWeight = FontWeight.SemiBold,
                                                ),
                                            )
                                            Spacer(
                                                Modifier
                                                    .padding(8.dp)
                                                    .size(4.dp)
                                                    .background(Theme.colorScheme.outlineVariant, CircleShape)
                                            )
                                            Text(
                                                stringResource(R.string.chat_ai_tutor),
                                                color = Theme.colorScheme.outlineVariant,
                                                style = Theme.typography.body,
                                            )
                                        }
                                        // The bubble reports its width here, and TrainContentBody
                                        // receives the same state so its content can size itself
                                        // to the bubble.
                                        val fakeBubbleWidth = remember { mutableStateOf(100.dp) }
                                        // The text picks the correct or incorrect variant by task
                                        // state alone.
                                        val fakeText = if (task.state == TaskState.Correct) {
                                            stringResource(R.string.pixie_fake_correct)
                                        } else {
                                            stringResource(R.string.pixie_fake_incorrect)
                                        }
                                        MessageBubble(
                                            isMessageFromCurrentUser = false,
                                            text = fakeText,
                                            image = null,
                                            created = "HH:mm",
                                            modifier = Modifier.padding(bottom = 16.dp),
                                            onSizeChanged = { fakeBubbleWidth.value = it.width.toDp() },
                                            bottomContent = {
                                                TrainContentBody(
                                                    isRedirectTask,
                                                    taskState,
                                                    metrics,
                                                    fakeBubbleWidth,
                                                    component,
                                                    taskIdInRedirect,
                                                    linkHandler,
                                                    context,
                                                ).invoke()
                                            },
                                        )
                                        Spacer(Modifier.height(8.dp))
                                    }
                                }
                            }
                            // A typing indicator sits at the end of the chat while the tutor's
                            // reply is pending. The scroll effect near the top brings it into view
                            // when the flag turns on.
                            if (isGptThinking.value) {
                                Row(
                                    modifier = Modifier.padding(bottom = 8.dp),
                                    verticalAlignment = Alignment.Bottom,
                                ) {
                                    var nameSize by remember { mutableStateOf(Size.Zero) }
                                    Text(
                                        stringResource(R.string.chat_pixie),
                                        modifier = Modifier.onGloballyPositioned { nameSize = it.size.toSize() },
                                        style = Theme.typography.body.copy(
                                            brush = PixieGradient(nameSize),
                                            fontWeight = FontWeight.SemiBold,
                                        ),
                                    )
                                    Spacer(Modifier.width(4.dp))
                                    Text(
                                        stringResource(R.string.chat_ai_tutor_typing),
                                        color = Theme.colorScheme.outlineVariant,
                                        style = Theme.typography.body,
                                    )
                                    JumpingDots()
                                }
                            }
                        }
                    } else if (task.state != TaskState.Correct) {
                        // Shown only to users for whom isNeedShowAds holds. Tapping the advantages
                        // image opens the paywall tagged with MetricsWay.Training.
                        if (user.value.isNeedShowAds()) {
                            Column(
                                modifier = Modifier
                                    .background(Theme.colorScheme.background, Theme.shapes.midLarge)
                                    .padding(16.dp)
                            ) {
                                Text(
                                    stringResource(R.string.train_incorrect_sheet_title),
                                    color = Theme.colorScheme.onBackground,
                                    textAlign = TextAlign.Start,
                                    style = Theme.typography.title,
                                )
                                Spacer(Modifier.height(8.dp))
                                Text(
                                    stringResource(R.string.train_incorrect_sheet_subtitle),
                                    color = Theme.colorScheme.onBackground,
                                    textAlign = TextAlign.Start,
                                    style = Theme.typography.label,
                                )
                                Spacer(Modifier.height(16.dp))
                                Image(
                                    painterResource(R.drawable.train_premium_advantages),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .pointerInput(Unit) {
                                            detectTapGestures { component.onEvent(TrainEvent.OpenPremiumPayWall(MetricsWay.Training)) }
                                        },
                                    contentScale = ContentScale.FillWidth,
                                )
                            }
                        }
                        bottomSkipButton()
                    } else {
                        bottomSkipButton()
                    }
                } else {
                    bottomSkipButton()
                }
            }
            // Density used to turn the bar's pixel height into dp.
            val density = LocalDensity.current
            // The comment bar shows for premium users once the task leaves Idle or the chat has
            // more than one message. For example, a premium user on an Idle task with a single
            // message sees no bar.
            val showBottomBar = (task.state != TaskState.Idle || task.messages.size > 1) &&
                user.value?.isPremium == true
            // Aligned to the bottom of the Box, so it overlays the scrolling column, and it slides
            // in and out by its own height.
            BoxAnimatedVisibility(
                showBottomBar,
                Modifier
                    .align(Alignment.BottomCenter)
                    .onSizeChanged { bottomBarHeight = with(density) { it.height.toDp() } },
                fadeIn() + slideInVertically { it },
                fadeOut() + slideOutVertically { it },
            ) {
                // The bar shares comment and answer with the page, so text typed in the bar and in
                // the field stays in the same saveable states.
                CommentBarContent(comment, component, settings, taskState, answer, isGptThinking).invoke()
            }
        }
    }
}
